/*
 * Keeps a MessageView; its start and destroy methods do nothing.
 */
package message;

public class MessagePresenter {

    public MessageView view;

    public MessagePresenter(MessageView view) {
        this.view = view;
    }

    public void start() {}

    public void destroy() {}
}
