/*
 * Empty interface with no methods, implemented by BillingPresenter.
 */
package billing;

public interface BillingContract {

}
