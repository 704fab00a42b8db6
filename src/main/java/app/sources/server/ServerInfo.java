/*
 * Any field whose key is missing from a response stays null, because Gson sets only the fields it
 * finds.
 */
package app.sources.server;

/**
 * The server's answer, read by Gson by field name. version.json holds only versionFromServer.
 */
public class ServerInfo {

    public String versionFromServer;
    public String gifUrl;
    public String premiumFeatureText;
    public String premiumSubText;
    public String premiumSubButton;
}
