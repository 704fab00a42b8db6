/*
 * Empty interface with no methods, implemented by MapsPresenter.
 */
package maps;

public interface PresenterMarker {

}
