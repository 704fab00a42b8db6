/*
 * Empty marker interface that BillingPresenter implements; it declares no methods.
 */
package app.sources.billing;

public interface BillingPresenterContract {
}
