/*
 * Banner view that lets the user buy the "no_ads" item. On creation it inflates its layout into
 * itself and hides the button when the item is already owned. A click opens the purchase flow. On
 * success it turns ads off, empties the ad container when the host is Activity_Master, and hides
 * the button.
 */
package pt.LanreTra.Tazer.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import pt.LanreTra.Tazer.Activity_Master;
import pt.LanreTra.Tazer.App;
import pt.LanreTra.Tazer.R;
import pt.LanreTra.Tazer.utils.BaseBillingUtils;
import pt.LanreTra.Tazer.utils.BillingUtils;

public class RemoveAdsView extends LinearLayout {

    public RemoveAdsView(Context context) {
        super(context);
        init();
    }

    public RemoveAdsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoveAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // attachToRoot is true, so inflate returns this view and the layout's children become its
        // own.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_preference_banner_no_ads, this, true);
        View uiItemRemoveAds = layout.findViewById(R.id.noAdsTv);

        // Compara apenas se o remoção dos anuncios está comprado
        uiItemRemoveAds.setVisibility(BillingUtils.getInstance()
                .isPurchased("no_ads") ? GONE : VISIBLE);

        uiItemRemoveAds.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the Activity from the base context of the view's context, so the view must
                // be created with a ContextWrapper around an Activity.
                Activity activity = (Activity) ((ContextWrapper) getContext()).getBaseContext();
                BillingUtils.getInstance().showItemDetails(activity, "no_ads", new BaseBillingUtils.OnPurchasedListener() {
                    @Override
                    public void onPurchased(boolean sucess, String itemID) {
                        // The item id is checked again so a callback for another item does
                        // nothing.
                        if (sucess && itemID.equals("no_ads")) {
                            App.adMob().setEnable(false);
                            // Clearing ll_adView removes ads already shown. The setEnable(false)
                            // call above only affects ads from now on.
                            if (RemoveAdsView.this.getContext() != null && RemoveAdsView.this.getContext() instanceof Activity_Master) {
                                ViewGroup layout = ((Activity_Master) view.getContext()).getRootView().findViewById(R.id.ll_adView);
                                layout.removeAllViews();
                            }

                            // view is the clicked item, so only the button is hidden, not the
                            // whole banner.
                            view.setVisibility(GONE);
                        }
                    }
                });
            }
        });


    }
}
