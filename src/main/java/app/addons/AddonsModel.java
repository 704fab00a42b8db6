/*
 * Empty type for the model; AddonsPresenterImpl casts its instance to SourcesRepository before
 * use.
 */
package app.addons;

public interface AddonsModel {
}
