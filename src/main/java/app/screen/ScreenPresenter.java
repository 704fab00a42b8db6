/*
 * Keeps a ScreenView and an AppStorage created from that view's activity when constructed.
 */
package app.screen;

import app.storage.AppStorage;

public class ScreenPresenter {

    public ScreenView view;
    public AppStorage storage;

    public ScreenPresenter(ScreenView view) {
        this.view = view;
        this.storage = new AppStorage(view.getActivity());
    }

    public void release() {
    }
}
