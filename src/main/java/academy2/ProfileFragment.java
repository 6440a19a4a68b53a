/*
 * Shows and edits the signed-in user's profile. onCreateView binds the views, locks the text
 * fields, shows the saved avatar and starts a token login call. onClick compares the clicked view
 * with each bound field and runs one branch: enter edit mode, apply, go back, change the avatar or
 * invite friends. Apply checks the national code with a check-digit rule and sends it, with the
 * name, through UserApi.editProfile. Avatar changes go through a storage permission request, a
 * crop activity started with code 203 and onActivityResult, which Base64-encodes the cropped image
 * and sends it through editProfile.
 */
package academy2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorratro.config.App;
import com.dorratro.config.cropper.CropImage;
import com.dorratro.config.cropper.CropImageActivity;
import com.dorratro.config.cropper.CropImageView;
import com.dorratro.config.cropper.CropOptions;
import com.dorratro.ui.MainActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import androidx.core.content.ContextCompat;

import checks.NullChecks;

import app.api.AppFonts;
import app.api.AppPrefs;
import app.api.BaseActivity;
import app.api.ToastHandler;
import app.api.ToastHolder;
import app.api.ApiEndpoints.UserApi;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.RequestCreator;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to this in each onCreateView, so it points at the most recently created fragment;
     * nothing shown here ever clears it.
     */
    @SuppressLint("StaticFieldLeak")
    public static ProfileFragment instance;
    public RoundedImageView imgProfile;
    public ImageView imgEditAvatar;
    public EditText edtUserName;
    public ImageView imgEditProfile;
    public EditText edtPhoneNumber;
    public EditText edtNationalCode;
    public LinearLayout lnEditButtons;
    public FancyButton btnApplyChanges;
    public FancyButton btnBack;
    public FancyButton btnInviteFriends;
    public View views;
    /**
     * Holds the Base64 JPEG of the last cropped avatar and is replaced in onActivityResult; it
     * starts as "0", the same value apply passes as the image argument.
     */
    public String encodedImage = "0";

    /**
     * Copies saved values from AppPrefs into the bound fields, so it needs onCreateView to have
     * run first. A stored national code or full name equal to the literal "null" is shown as
     * empty, while the phone number is shown as stored. When an avatar is saved, Picasso loads it
     * and MainActivity reloads its own profile image too.
     */
    public final void populateFields() {
        TextView field = this.edtNationalCode;

        String text;
        if (!NullChecks.areEqual(AppPrefs.getNationalCode(), "null")) {
            text = AppPrefs.getNationalCode();
        } else {
            text = "";
        }

        field.setText(text);
        field = this.edtUserName;

        if (!NullChecks.areEqual(AppPrefs.getFullName(), "null")) {
            text = AppPrefs.getFullName();
        } else {
            text = "";
        }

        field.setText(text);
        field = this.edtPhoneNumber;

        field.setText(AppPrefs.getPhoneNumber());
        if (!NullChecks.areEqual(AppPrefs.getAvatar(), "")) {
            RequestCreator request = Picasso.get().load(AppPrefs.getAvatar());
            RoundedImageView avatar = this.imgProfile;

            request.into(avatar, null);
            MainActivity.InstanceHolder.getInstance().loadProfileImage();
        }
    }

    /**
     * Compresses at JPEG quality 50 into memory and returns the bytes as Base64; the bytes are
     * encoded once for the log and once for the result, and Base64.DEFAULT wraps the output across
     * lines.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        Log.e("LOOK", Base64.encodeToString(bytes, 0));
        Log.e("LOOK", String.valueOf((long) bytes.length));
        String encoded =
                Base64.encodeToString(bytes, Base64.DEFAULT);
        return encoded;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Recorded first, so instance and App.lastDeeplink point at this screen each time the view
        // is rebuilt.
        instance = this;
        App.lastDeeplink = "ProfileFragment";
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false);
        View found = inflater.inflate(2131558474, container, false);
        this.views = found;

        found = found.findViewById(2131362175);
        this.imgProfile = (RoundedImageView) found;

        found = this.views.findViewById(2131362164);
        this.imgEditAvatar = (ImageView) found;

        found = this.views.findViewById(2131362053);
        this.edtUserName = (EditText) found;

        found = this.views.findViewById(2131362165);
        this.imgEditProfile = (ImageView) found;

        found = this.views.findViewById(2131362051);
        this.edtPhoneNumber = (EditText) found;

        found = this.views.findViewById(2131362050);
        this.edtNationalCode = (EditText) found;

        found = this.views.findViewById(2131362206);
        this.lnEditButtons = (LinearLayout) found;

        found = this.views.findViewById(2131361933);
        this.btnApplyChanges = (FancyButton) found;

        found = this.views.findViewById(2131361935);
        this.btnBack = (FancyButton) found;

        found = this.views.findViewById(2131361941);
        this.btnInviteFriends = (FancyButton) found;

        // All three text fields start read-only; only the edit icon enables the name and national
        // code, and no branch shown enables the phone field.
        View target = this.edtNationalCode;
        target.setEnabled(false);
        target = this.edtUserName;
        target.setEnabled(false);
        target = this.edtPhoneNumber;
        target.setEnabled(false);
        target = this.edtPhoneNumber;
        target.setClickable(false);
        target = this.imgEditAvatar;
        target.setOnClickListener(this);
        target = this.imgEditProfile;
        target.setOnClickListener(this);
        target = this.btnApplyChanges;
        target.setOnClickListener(this);
        target = this.btnBack;
        target.setOnClickListener(this);
        target = this.btnInviteFriends;
        target.setOnClickListener(this);

        // An empty saved avatar means none is stored, so a bundled drawable is shown instead of a
        // Picasso load.
        if (!NullChecks.areEqual(AppPrefs.getAvatar(), "")) {
            RequestCreator request = Picasso.get().load(AppPrefs.getAvatar());
            RoundedImageView avatar = this.imgProfile;

            request.into(avatar, null);
        } else {
            RoundedImageView avatar = this.imgProfile;

            avatar.setImageResource(2131230941);
        }

        (new UserApi()).loginWithToken(true, AppPrefs.getPhoneNumber(), AppPrefs.getToken(), "ProfileFragment");
        return this.views;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from the crop activity: selects the
        // first drawer item, sets the page title, hides the header and shows the bottom bar.
        MainActivity.InstanceHolder.getInstance().selectDrawerItem(0, true);
        TextView pageName = MainActivity.InstanceHolder.getInstance().getTxtPageName();
        pageName.setText(App.AppContext.getContext().getString(2131951939));
        MainActivity.InstanceHolder.getInstance().setHeaderVisible(false);
        MainActivity.InstanceHolder.getInstance().setBottomBarVisible(true);
    }

    @Override
    public final void onClick(View v) {
        // Branches match the clicked view by equality with the bound fields; a view that matches
        // none is ignored.
        if (NullChecks.areEqual(v, this.imgEditAvatar)) {
            // A result other than 0 (PERMISSION_GRANTED) means the crop flow does not start here;
            // the permission is requested with code 637, and onRequestPermissionsResult starts the
            // same flow if it is granted.
            if (ContextCompat.checkSelfPermission(App.AppContext.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                requestPermissions(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE"}, 637);
                return;
            }
            // Oval crop with guidelines and no source URI; code 203 is the code onActivityResult
            // checks for.
            CropOptions options = new CropOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.cropShape = CropImageView.CropShape.OVAL;
            Context context = App.AppContext.getContext();
            options.validate();
            Intent intent = new Intent();
            intent.setClass(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            this.startActivityForResult(intent, 203);
        } else if (NullChecks.areEqual(v, this.imgEditProfile)) {
            // Enters edit mode: the name and national code become editable, the phone stays
            // locked, and the edit icon (8 is GONE) is swapped for the button row (0 is VISIBLE).
            EditText field = this.edtPhoneNumber;
            field.setEnabled(false);
            field = this.edtPhoneNumber;
            field.setClickable(false);
            field = this.edtNationalCode;
            field.setClickable(true);
            field = this.edtUserName;
            field.setClickable(true);
            field = this.edtNationalCode;
            field.setEnabled(true);
            field = this.edtUserName;
            field.setEnabled(true);
            ImageView editIcon = this.imgEditProfile;
            editIcon.setVisibility(8);
            LinearLayout editButtons = this.lnEditButtons;
            editButtons.setVisibility(0);
        } else if (NullChecks.areEqual(v, this.btnApplyChanges)) {
            CharSequence nationalCodeText = this.edtNationalCode.getText();
            // The national code is only checked when it is non-empty; an empty field skips to the
            // name check and is sent as an empty string.
            if (nationalCodeText != null && nationalCodeText.length() != 0) {
                String nationalCode = this.edtNationalCode.getText().toString();
                String[] repeatedCodes = new String[]{"0000000000", "1111111111", "2222222222",
                        "3333333333", "4444444444", "5555555555", "6666666666", "7777777777",
                        "8888888888", "9999999999"};

                // Trim characters up to ' ' from both ends
                int end = nationalCode.length() - 1;
                int start = 0;
                boolean startFound = false;
                // Walks forward to the first character above ' ', then backward to the last one;
                // for "  12 " this ends with start 2 and end 3.
                while (start <= end) {
                    char current = nationalCode.charAt(!startFound ? start : end);
                    boolean isBlank = current <= ' ';
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        --end;
                    }
                }

                boolean valid;
                ToastHolder.ToastShower holder;
                String message;
                // Blank-only input fails here; otherwise the length test uses the untrimmed text,
                // so surrounding spaces count toward the 10 characters.
                if (nationalCode.subSequence(start, end + 1).toString().length() == 0) {
                    holder = ToastHolder.shower;
                    message = "کد ملی را وارد نمایید";
                    ToastHolder.ToastShower.show(holder, message);
                    valid = false;
                } else if (nationalCode.length() == 10) {
                    int repeatedIndex = -1;
                    for (int index = 0; index < 10; ++index) {
                        // Ten identical digits are rejected outright; 1111111111 would otherwise
                        // pass the checksum (weighted sum 54, remainder 10, check digit 1).
                        if (NullChecks.areEqual(nationalCode, repeatedCodes[index])) {
                            repeatedIndex = index;
                            break;
                        }
                    }

                    valid = false;
                    if (repeatedIndex < 0) {
                        // Check digit: weighted sum of the first nine digits modulo 11
                        int sum = 0;
                        for (int index = 0; index < 9; ++index) {
                            sum += (10 - index) * Character.getNumericValue(nationalCode.charAt(index));
                        }
                        // A remainder below 2 is itself the check digit, otherwise the digit is 11
                        // minus it; for 001234567x the sum is 8+14+18+20+20+18+14 = 112, the
                        // remainder is 2, so only 0012345679 passes.
                        int remainder = sum % 11;
                        int checkDigit = remainder >= 2 ? 11 - remainder : remainder;
                        if (Character.getNumericValue(nationalCode.charAt(9)) == checkDigit) {
                            valid = true;
                        }
                    }

                    if (!valid) {
                        holder = ToastHolder.shower;
                        message = "کد ملی اشتباه است";
                        ToastHolder.ToastShower.show(holder, message);
                    }
                } else {
                    holder = ToastHolder.shower;
                    message = "کد ملی باید 10 رقم باشد";
                    ToastHolder.ToastShower.show(holder, message);
                    valid = false;
                }

                // A failed code shows a second toast with the app's message and returns, so
                // editProfile is not called.
                if (!valid) {
                    String msg = AppFonts.app.invalidNationalCodeMessage;
                    ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                    return;
                }
            }

            EditText userName = this.edtUserName;
            // The name is required whether or not a national code was given; only an empty string
            // fails, so a name made only of spaces passes.
            if (userName.getText().toString().length() == 0) {
                String msg = AppFonts.app.emptyNameMessage;
                ToastHandler.showToast(1, App.AppContext.getActivity(), msg);
                return;
            }

            // Sends the untrimmed national code and the name, with "0" as the image argument.
            EditText nationalCodeField = this.edtNationalCode;
            String nationalCode = nationalCodeField.getText().toString();

            EditText userNameField = this.edtUserName;
            (new UserApi()).editProfile(true, nationalCode, userNameField.getText().toString(), "0");
        } else if (NullChecks.areEqual(v, this.btnBack)) {
            // Leaving edit mode restores the saved values from prefs, as populateFields shows them,
            // and discards what was typed.
            EditText field = this.edtNationalCode;
            field.setClickable(false);
            field = this.edtUserName;
            field.setClickable(false);
            field = this.edtNationalCode;
            field.setEnabled(false);
            field = this.edtUserName;
            field.setEnabled(false);
            field = this.edtUserName;
            field.setText(NullChecks.areEqual(AppPrefs.getFullName(), "null") ? "" : AppPrefs.getFullName());
            field = this.edtNationalCode;
            field.setText(NullChecks.areEqual(AppPrefs.getNationalCode(), "null") ? "" : AppPrefs.getNationalCode());
            // Reverses the edit branch's swap: the button row is hidden (8) and the edit icon
            // shown again (0); the phone field is left as it was.
            LinearLayout editButtons = this.lnEditButtons;
            editButtons.setVisibility(8);
            ImageView editIcon = this.imgEditProfile;
            editIcon.setVisibility(0);
        } else if (NullChecks.areEqual(v, this.btnInviteFriends)) {
            // Opens a new InviteFriendFragment through MainActivity.
            MainActivity.InstanceHolder.getInstance().openFragment(new InviteFriendFragment());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        // Goes on only when the first permission for code 637 is granted; a denial does nothing
        // more, and the crop launch below repeats the one in onClick.
        if (requestCode == 637 && grantResults.length != 0 &&
                grantResults[0] == 0) {
            CropOptions options = new CropOptions();
            options.guidelines = CropImageView.Guidelines.ON;
            options.cropShape = CropImageView.CropShape.OVAL;
            Context context = App.AppContext.getContext();
            options.validate();
            Intent intent = new Intent();
            intent.setClass(context, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            this.startActivityForResult(intent, 203);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the crop request (203) are handled; other codes stop after super.
        if (requestCode == 203) {
            try {
                CropImageView.CropResult result;
                if (data != null) {
                    result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                } else {
                    result = null;
                }

                String message;
                // A result other than RESULT_OK (-1) changes nothing; a result of 204 also shows
                // the image error toast.
                if (resultCode != -1) {
                    if (resultCode == 204) {
                        message = AppFonts.app.imageErrorMessage;
                        BaseActivity activity = App.AppContext.getActivity();
                        Toast.makeText(activity, message, 1).show();
                    }
                } else {
                    // The cropped URI is read once into a bitmap for encoding, while Picasso loads
                    // the same URI on its own for display.
                    Uri uri = result.uri;
                    Bitmap yourSelectedImage;
                    try (InputStream stream = App.AppContext.getContext().getContentResolver().openInputStream(uri)) {
                        yourSelectedImage = BitmapFactory.decodeStream(stream);
                    }
                    Picasso loader = Picasso.get();
                    RequestCreator request = loader.load(uri);
                    request.into(this.imgProfile, null);

                    // The new avatar is sent alone, with empty strings for the national code and
                    // the name.
                    this.encodedImage = encodeBitmap(yourSelectedImage);

                    View avatar = this.imgProfile;
                    avatar.setEnabled(true);
                    (new UserApi()).editProfile(true, "", "", this.encodedImage);
                }
            } catch (IOException exception) {
                // Opening or closing the URI stream can throw; the trace is printed, the image
                // error toast is shown, and encodedImage keeps its earlier value.
                exception.printStackTrace();
                String message = AppFonts.app.imageErrorMessage;
                ToastHandler.showToast(1, App.AppContext.getActivity(), message);
            }
        }
    }
}
