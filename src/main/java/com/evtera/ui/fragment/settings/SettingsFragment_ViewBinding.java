/*
 * Butter Knife binding for SettingsFragment. The constructor assigns seven view fields and
 * attaches debounced click listeners for edit profile, send logs and add cat, keeping each
 * clickable view for unbind. unbind clears the fields, detaches the three listeners and nulls
 * target, so a second call throws IllegalStateException.
 */
package com.evtera.ui.fragment.settings;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    private View editProfileView;
    private View sendLogsView;

    private View addCatView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatarIv'", AppCompatImageView.class);
        target.fullNameTv = Utils.findRequiredViewAsType(source, R.id.full_name_tv, "field 'fullNameTv'", AppCompatTextView.class);
        target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.user_email_tv, "field 'userEmailTv'", AppCompatTextView.class);
        target.totalCatsCountTv = Utils.findRequiredViewAsType(source, R.id.total_cats_count_tv, "field 'totalCatsCountTv'", AppCompatTextView.class);
        target.catsRv = Utils.findRequiredViewAsType(source, R.id.cats_rv, "field 'catsRv'", RecyclerView.class);
        // This view is both the editProfileBtn field and a click target; the fragment toggles
        // whether it is enabled.
        view = Utils.findRequiredView(source, R.id.edit_profile_button_fl, "field 'editProfileBtn' and method 'onEditProfileClick'");
        target.editProfileBtn = view;
        editProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileClick();
            }
        });
        // The view is required here, so the layout must contain send_logs_btn even though the
        // fragment hides it.
        view = Utils.findRequiredView(source, R.id.send_logs_btn, "field 'sendLogsBtn' and method 'onSendLogsButtonClick'");
        target.sendLogsBtn = view;
        sendLogsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendLogsButtonClick();
            }
        });
        // Only a listener is attached; no fragment field holds this view.
        view = Utils.findRequiredView(source, R.id.add_cat_button_fl, "method 'onAddCatClick'");
        addCatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCatClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userAvatarIv = null;
        target.fullNameTv = null;
        target.userEmailTv = null;
        target.totalCatsCountTv = null;
        target.catsRv = null;
        target.editProfileBtn = null;
        target.sendLogsBtn = null;

        // The listeners are cleared so a late click cannot call into the unbound fragment.
        editProfileView.setOnClickListener(null);
        editProfileView = null;

        sendLogsView.setOnClickListener(null);
        sendLogsView = null;

        addCatView.setOnClickListener(null);
        addCatView = null;
    }
}
