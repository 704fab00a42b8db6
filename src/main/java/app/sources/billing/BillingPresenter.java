/*
 * Gates file downloads behind premium status and storage permission, then passes them to the
 * repository with a DownloadListener that reports back to the view. It also rebuilds the view's
 * item list, inserting entries from a second list after each group of three items.
 */
package app.sources.billing;

import android.app.Activity;

import app.sources.SourcesRepository;
import app.storage.AppStorage;
import app.util.AppUtil;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;

import java.util.ArrayList;

public class BillingPresenter implements BillingPresenterContract {

    public BillingView view;
    public DownloadSource repository;

    public AppStorage billingChecker;

    public BillingPresenter(BillingView view) {

        this.view = view;

        // downloadWithCheck later casts this to SourcesRepository, so getRepository must return one.
        repository = AppUtil.getRepository(view.getActivity());
        billingChecker = new AppStorage(view.getActivity());

    }

    /**
     * Builds the arranged list separately, then replaces the view's live list in one step, showing
     * a loading state until the view has been refreshed.
     */
    public void arrangeItems(ArrayList items) {

        view.setLoading(true);

        int startOn = 0;
        int every = 3;
        int counter = 0;

        ArrayList<Object> nativeAds = new ArrayList<>();

        ArrayList<Object> arrangedItems = new ArrayList<>();

        // after every third item, insert the next native ad if there is one
        for (int i = 0; i < items.size(); i++) {
            arrangedItems.add(items.get(i));
            if (++counter == every) {
                counter = 0;
                ++startOn;
                if (startOn <= nativeAds.size()) {
                    arrangedItems.add(nativeAds.get(startOn - 1));
                }
            }
        }

        view.getItems().clear();
        view.getItems().addAll(arrangedItems);

        view.refreshList();
        view.setLoading(false);

    }

    public void downloadWithCheck(Activity activity, String url) {

        // Users without premium are sent to BillingActivity instead of downloading.
        if (!billingChecker.isPremium()) {
            BillingActivity.startForResult(view.getActivity(), false);
            return;
        }

        // If the storage permission check fails, the method returns without showing anything to
        // the user.
        if (!AppUtil.checkStoragePermissions(activity))
            return;

        view.showDownloadStarted();
        ((SourcesRepository) repository).downloadFile(true, url, new DownloadListener(this));
    }

    public void reset() {

    }
}
