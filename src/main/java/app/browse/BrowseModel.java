/*
 * Empty type for the model; BrowsePresenterImpl casts it to SourcesRepository.
 */
package app.browse;

public interface BrowseModel {
}
