/*
 * Empty marker interface; SourcesRepository implements it, and BillingPresenter holds the
 * repository through this type.
 */
package app.sources.billing;

public interface DownloadSource {
}
