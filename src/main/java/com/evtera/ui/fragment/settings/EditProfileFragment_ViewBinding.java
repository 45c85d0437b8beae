/*
 * Butter Knife binding for EditProfileFragment. The constructor looks up four views by id, assigns
 * them to the fragment's fields and attaches listeners that forward to its handlers, keeping each
 * listened view so unbind can detach it. unbind can succeed only once, because it clears target
 * and a second call throws. The name field's TextWatcher acts only in afterTextChanged, matching
 * the AFTER_TEXT_CHANGED callback declared on onNameChanged.
 */
package com.evtera.ui.fragment.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
    private EditProfileFragment target;

    private View nameView;
    /**
     * The exact watcher instance is kept, because removeTextChangedListener needs the same
     * instance.
     */
    private TextWatcher nameWatcher;

    private View ageRowView;

    private View genderRowView;

    private View pictureButtonView;

    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source lacks the id or the view has another type; the
        // description string names the field in that error.
        target.userPictureIv = Utils.findRequiredViewAsType(source, R.id.user_picture_iv, "field 'userPictureIv'", ImageView.class);
        // The name view is both a field and a listener target, so the lookup and the cast are done
        // as separate steps.
        view = Utils.findRequiredView(source, R.id.user_name_et, "field 'userNameEt' and method 'onNameChanged'");
        target.userNameEt = Utils.castView(view, R.id.user_name_et, "field 'userNameEt'", EditText.class);
        nameView = view;
        nameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onNameChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(nameWatcher);
        target.userAgeEt = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeEt'", TextView.class);
        target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_age_row_fl, "method 'onAgeClick'");
        ageRowView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap should not
        // open two age dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_gender_row_fl, "method 'onGenderClick'");
        genderRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only the gender handler receives the clicked view; onGenderClick uses it for the
                // dialog context.
                target.onGenderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_select_picture_btn, "method 'onSelectPictureClick'");
        pictureButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPictureClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userPictureIv = null;
        target.userNameEt = null;
        target.userAgeEt = null;
        target.userGenderTv = null;

        ((TextView) nameView).removeTextChangedListener(nameWatcher);
        nameWatcher = null;
        nameView = null;

        // Each stored row view loses its listener so that clicks after unbind do not reach the
        // fragment.
        ageRowView.setOnClickListener(null);
        ageRowView = null;

        genderRowView.setOnClickListener(null);
        genderRowView = null;

        pictureButtonView.setOnClickListener(null);
        pictureButtonView = null;
    }
}
