/*
 * Shows a list of themes in a RecyclerView and handles picking one. Each row shows the theme's
 * artwork or a locked placeholder with a price, plus a check mark on the active theme. A click on
 * a theme with isPaid set selects it at once. A click on any other theme opens a dialog offering a
 * rewarded ad, and earning the reward selects it the same way. Selection lives in the isActive
 * flags of the shared themes list, and each selection is reported to the host context through
 * ThemeSelectedListener.
 */
package app.themes;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.RewardedAdManager;
import app.events.Theme;

import androidx.core.content.ContextCompat;

import c.e.a.a.e.o.q;
import c.e.a.a.h.a.tg;
import c.e.a.a.h.a.vg;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import tz.co.wadau.periodtracker.R;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Theme> themes;

    public ThemeSelectedListener listener;

    public Context context;


    /**
     * The context must implement ThemeSelectedListener, or the cast throws ClassCastException
     * here. showRewardedAd also casts it to Activity, so an Activity context is expected.
     */
    public ThemeAdapter(@NonNull Context context, List<Theme> themes) {

        this.themes = themes;
        this.context = context;
        this.listener = (ThemeSelectedListener) context;
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in, so changes made to that list from outside need a
        // notify call before the rows reflect them.
        return this.themes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        Theme theme = themes.get(position);


        // Themes with isPaid set show their own artwork and hide the price. Every other theme
        // shows the theme_not_paid drawable and a visible price.
        if (theme.isPaid) {
            // Below API 21 (Lollipop), a theme named "theme_default" or "None" uses the
            // old-devices drawable and skips the lookup by path.
            if ((TextUtils.equals(theme.name, "theme_default") ||
                    TextUtils.equals(theme.name, "None")) &&
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.themeImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.theme_default_old_devices));
            } else {
                // theme.path must be the name of a drawable in this package. getIdentifier returns
                // 0 when no such drawable exists.
                int resId = context.getResources().getIdentifier(theme.path, "drawable", context.getPackageName());
                viewHolder.themeImage.setImageDrawable(ContextCompat.getDrawable(this.context, resId));

            }
            viewHolder.priceText.setVisibility(View.GONE);
        } else {
            viewHolder.themeImage.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.theme_not_paid));
            viewHolder.priceText.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because row views are recycled. Setting only one would let
        // a reused row keep another theme's check mark.
        if (theme.isActive) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkedIcon.setVisibility(View.GONE);
        }

        // The lambda captures this bind's theme and position. A later rebind after a notify call
        // installs a fresh listener.
        viewHolder.container.setOnClickListener(view -> {
            onItemClick(theme, position, view);
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemContact = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_theme, parent, false);

        return new ThemeViewHolder(itemContact);
    }

    public interface ThemeSelectedListener {
        void onThemeSelected(Theme theme);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView checkedIcon;
        public AppCompatImageView themeImage;
        public ConstraintLayout container;
        public AppCompatTextView priceText;

        public ThemeViewHolder(View themeView) {
            super(themeView);
            checkedIcon = themeView.findViewById(R.id.checked);
            themeImage = themeView.findViewById(R.id.theme_image);
            container = themeView.findViewById(R.id.theme_container);
            priceText = themeView.findViewById(R.id.price);
        }
    }

    /**
     * Paid themes are applied immediately. Other themes go through the ad dialog, which leads to
     * the same selectTheme and notifyThemeSelected pair only if the reward is earned.
     */
    public void onItemClick(Theme theme, int position, View view) {
        if (theme.isPaid) {
            selectTheme(theme, position);
            notifyThemeSelected(theme);
        } else {
            showWatchVideoDialog(theme, position);
        }

    }

    /**
     * Clears isActive on every theme, passing each changed row's index to notifyItemChanged, then
     * marks the chosen one, so only it stays active.
     */
    public final void selectTheme(Theme theme, int position) {
        // Every active flag is cleared, not only the first one found. For example, if rows 0 and 3
        // are active and row 2 is chosen, rows 0 and 3 are notified, and then row 2 is marked.
        for (Theme other : themes) {
            if (other.isActive) {
                other.isActive = false;
                // indexOf finds the first element equal to other, and set writes the same object
                // back into that slot.
                int index = this.themes.indexOf(other);
                this.themes.set(index, other);
                notifyItemChanged(index);
            }
        }
        // Because set replaces the slot at position, theme must be the element at that position,
        // or that row's theme would be overwritten.
        theme.isActive = true;
        this.themes.set(position, theme);

        // update the chosen position.
        notifyItemRangeChanged(position, 1, null);
    }


    /**
     * Proceeds only when the shared RewardedAdManager.rewardedAd exists and reports itself loaded.
     * A RemoteException during that check is logged and treated as not loaded, and the user then
     * sees the ad_not_loaded toast.
     */
    public final void showRewardedAd(Theme theme, int position) {
        c.e.a.a.a.z.a_2 loadedAd = RewardedAdManager.rewardedAd;
        c.e.a.a.a.z.a_2 ad;
        if (loadedAd != null) {
            tg adImpl = loadedAd.a;
            if (adImpl == null) {
                throw null;
            }
            boolean isLoaded;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // ask the ad service whether the ad is ready to be shown
                isLoaded = adImpl.a.W();
            } catch (RemoteException e) {
                q.R3("#007 Could not call remote method.", e);
                isLoaded = false;
            }
            if (isLoaded) {
                ad = RewardedAdManager.rewardedAd;
            } else {
                ad = null;
            }
        } else {
            ad = null;
        }
        if (ad != null) {
            // Needs the adapter's context to be an Activity, because the ad is shown over it.
            Activity activity = (Activity) context;
            // Runs only when the user earns the reward, and then performs the same selection and
            // notification as a click on a paid theme.
            c.e.a.a.a.z.b_2 callback = new c.e.a.a.a.z.b_2() {
                @Override
                public void onUserEarnedReward() {
                    // A watched ad unlocks the theme as a paid choice does.
                    selectTheme(theme, position);
                    notifyThemeSelected(theme);
                }
            };
            tg showImpl = ad.a;
            if (showImpl == null) {
                throw null;
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // register the callback, then show the ad over the activity
                showImpl.a.I2(new vg(callback));
                showImpl.a.w4(new c.e.a.a.f.b_2<>(activity));
            } catch (RemoteException e) {
                // A failure while registering the callback or showing the ad is only logged. No
                // toast appears, and no theme is selected.
                q.R3("#007 Could not call remote method.", e);
            }
        } else {
            Toast.makeText(
                    context,
                    R.string.ad_not_loaded,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The buttons are looked up after show(), because only then does the dialog contain the layout
     * set through setView.
     */
    public final void showWatchVideoDialog(final Theme theme, final int position) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

        // use the custom layout as the dialog's content view
        builder.setView(R.layout.dialog_show_video);
        final AlertDialog dialog = builder.create();
        dialog.show();


        MaterialButton watchVideoButton = dialog.findViewById(R.id.button_watch_video);
        AppCompatImageView closeButton = dialog.findViewById(R.id.action_close_dialog);

        // Either button is left unwired if the layout lacks its id.
        if (watchVideoButton != null) {
            watchVideoButton.setOnClickListener(view -> {
                // The dialog is closed before the ad is requested, so it does not stay open
                // whether or not the ad appears.
                dialog.dismiss();
                // show rewarded ad
                showRewardedAd(theme, position);
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogDismissListener(dialog));
        }
    }

    /**
     * Forwards the choice to the context captured in the constructor. Callers run selectTheme
     * first, so the list already shows the new active theme.
     */
    public final void notifyThemeSelected(Theme theme) {
        this.listener.onThemeSelected(theme);
    }

}
