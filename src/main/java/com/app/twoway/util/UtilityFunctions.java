/*
 * Static helpers shared across screens: input checks (email, phone, blank text), month and date
 * formatting, number and file-size formatting, intents for dialing, mail, SMS and the browser,
 * image display through Universal Image Loader, and profile sections built as UserDetailModel rows
 * in RecyclerViews. Two kinds of static state are shared between calls: webView, set by
 * loadDataInWebView and read by setFontInWebView and the offline cache setup, and two list-padding
 * values that are measured once after layout and then reused. Many methods cast the given Context
 * to BaseActivity for device width, toasts or restart, so they must be called with such an
 * activity. The read/unread, viewed and favourite helpers build JSON payloads and pass them to
 * RequestApi; the read/unread ones show an offline dialog when there is no connection.
 */
package com.app.twoway.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.twoway.FlavorConstant;
import com.app.twoway.R;
import com.app.twoway.TwoWayApp;
import com.app.twoway.activity.ApplicationInformationActivity;
import com.app.twoway.activity.BaseActivity;
import com.app.twoway.activity.EventActivity;
import com.app.twoway.activity.FullImageActivity;
import com.app.twoway.activity.JournalDetailActivity;
import com.app.twoway.activity.NewsletterDetailActivity;
import com.app.twoway.activity.TermsAndConditionsActivity;
import com.app.twoway.adapter.SubGroupDataAdapter;
import com.app.twoway.adapter.UserDetailRecyclerAdapter;
import com.app.twoway.data.AppConstant;
import com.app.twoway.data.AppPreference;
import com.app.twoway.data.NavListStringData;
import com.app.twoway.database.ParentObJ;
import com.app.twoway.database.baseFleet.BaseAndFleetHelper;
import com.app.twoway.database.document.DocumentHelper;
import com.app.twoway.database.users.UserDetailsHelper;
import com.app.twoway.listener.OnItemClickRecyclerView;
import com.app.twoway.network.api.AppRequest;
import com.app.twoway.network.api.BaseTask;
import com.app.twoway.network.api.RequestApi;
import com.app.twoway.object.EventJsonModel;
import com.app.twoway.object.FavouriteApiDataModel;
import com.app.twoway.object.JournalsJsonModel;
import com.app.twoway.object.JsonModels;
import com.app.twoway.object.MarkFavouriteJsonModel;
import com.app.twoway.object.NewsLettersJsonModel;
import com.app.twoway.object.UserDetailModel;
import com.app.twoway.views.DividerItemDecorationV3;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AppConstant so its constants (IMAGECDNURL, the URL_FOR_* request keys, the IS_*
 * flavour values) can be used here without qualification.
 */
public class UtilityFunctions implements AppConstant
{

	/**
	 * The local part is one run of letters, digits, underscore, hyphen or plus, optionally
	 * followed by dot-separated runs that may not contain a plus. So a local part "a+b.c" matches
	 * but "a.b+c" does not. The domain ends in a dot plus two or more letters, so a one-letter
	 * last label is rejected.
	 */
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Holds the last WebView passed to loadDataInWebView. enableWVCache and setFontInWebView act
     * on this view, not on one passed in, so they only affect the most recently loaded content.
     */
    public static WebView webView;

    /**
     * Compiles EMAIL_PATTERN on each call and requires a full match of the whole string. The email
     * must not be null, because Pattern.matcher throws on null input.
     */
    public static boolean isEmailValid(String email) {
		Pattern pattern;
		Matcher matcher;
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		if (matcher.matches()) {
			return true;
		}

		return false;

	}

	/**
	 * Accepts an optional leading plus followed by one or more digits or spaces. For example "+1
	 * 234" passes and "123-456" fails because hyphens are not in the set. A string of only spaces
	 * also matches, and null input throws.
	 */
	public static boolean isPhoneNumberValid(String phoneNumber) {
		String phone_pattern="[\\+]?[0-9 ]+";
		Pattern pattern;
		Matcher matcher;
		pattern = Pattern.compile(phone_pattern);
		matcher = pattern.matcher(phoneNumber);
		if (matcher.matches()) {
			return true;
		}

		return false;

	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. Every other result code, such as services
	 * missing, out of date or disabled, gives false, and no resolution dialog is shown here.
	 */
	public static boolean checkPlayServices(Context context) {
		int resultCode = GooglePlayServicesUtilLight
				.isGooglePlayServicesAvailable(context);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}
		return false;
	}


	/**
	 * Treats null, "", whitespace-only text and the literal word "null" (after trimming,
	 * case-sensitive) as empty. For example "  null " is empty but "NULL" is not. The null check
	 * comes first, so value.trim() is never reached for null.
	 */
	public static boolean isEmpty(String value) {
		return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()) || "null".contentEquals(value.trim());
	}

    /**
     * Maps a month number, with or without a leading zero for 1 to 9, to a three-letter upper-case
     * name. "03" and "3" both give "MAR". Any other text, including "13" or "003", gives "". The
     * argument must not be null, because a switch on a null String throws NullPointerException.
     */
    public static String getMonthInString(String date) {
        switch (date) {
            case "1":
            case "01":
                return "JAN";
            case "2":
            case "02":
                return "FEB";
            case "3":
            case "03":
                return "MAR";
            case "4":
            case "04":
                return "APR";
            case "5":
            case "05":
                return "MAY";
            case "6":
            case "06":
                return "JUN";
            case "7":
            case "07":
                return "JUL";
            case "8":
            case "08":
                return "AUG";
            case "9":
            case "09":
                return "SEP";
            case "10":
                return "OCT";
            case "11":
                return "NOV";
            case "12":
                return "DEC";
            default:
                return "";
        }
    }
    /**
     * Reverse of getMonthInString, but case-insensitive: "jan", "Jan" and "JAN" all give 1.
     * Anything that is not a three-letter month name returns 0, so callers can tell a miss apart
     * from a real month.
     */
    public static int getMonthOfYear(String month) {
        if(month.equalsIgnoreCase("Jan")) {
            return 1;
        }else if (month.equalsIgnoreCase("Feb")) {
            return 2;
        }else if (month.equalsIgnoreCase("Mar")) {
            return 3;
        }else if (month.equalsIgnoreCase("Apr")) {
            return 4;
        }else if (month.equalsIgnoreCase("May")) {
            return 5;
        }else if (month.equalsIgnoreCase("Jun")) {
            return 6;
        }else if (month.equalsIgnoreCase("Jul")) {
            return 7;
        }else if (month.equalsIgnoreCase("Aug")) {
            return 8;
        }else if (month.equalsIgnoreCase("Sep")) {
            return 9;
        }else if (month.equalsIgnoreCase("Oct")) {
            return 10;
        }else if (month.equalsIgnoreCase("Nov")) {
            return 11;
        }else if (month.equalsIgnoreCase("Dec")) {
            return 12;
        }
        return 0;
    }
    /**
     * Builds a chooser that lists only apps able to handle a mailto SENDTO intent, while each
     * listed app gets a copy of the caller's source intent. The probe intent is used only for the
     * package query; its address is never sent.
     */
    public static Intent createEmailOnlyChooserIntent(Context context, Intent source,
                                                       CharSequence chooserTitle) {
        Stack<Intent> intents = new Stack<Intent>();
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "info@domain.com", null));
        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(i, 0);

        // Each matching app gets its own copy of source pinned to that app's package, so choosing
        // it delivers the original action, type and extras.
        for(ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        if(!intents.isEmpty()) {
            // Stack.remove(0) takes the bottom element, which is the first app added. It becomes
            // the chooser's main target, and the rest go into EXTRA_INITIAL_INTENTS so they still
            // appear as choices.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            // When no app answers the mailto query, the chooser falls back to the unfiltered
            // source intent, so any app that accepts it can still be picked.
            return Intent.createChooser(source, chooserTitle);
        }
    }
    /**
     * Maps a colour word, compared in lower case, to an app colour resource. Unknown words fall
     * back to black_dark. colorString must not be null, because toLowerCase is called on it before
     * the switch.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(Resources res, String colorString) {

        switch (colorString.toLowerCase()) {
            case "red":
                return res.getColor(R.color.light_red);
            case "green":
                return res.getColor(R.color.green_light);
            case "yellow":
                return res.getColor(R.color.yello_light);
            // "gray" and "grey" map to different resources, so the spelling a caller sends changes
            // the colour shown.
            case "gray":
                return res.getColor(R.color.draft_status_gray);
            case "grey":
                return res.getColor(R.color.gray);
            case "orange":
                return res.getColor(R.color.orange);
            case "blue":
                return res.getColor(R.color.blue);
            case "dark_orange":
                return res.getColor(R.color.offline_submit_report_btn_color);


            default:
                return res.getColor(R.color.black_dark);
        }

    }

    /**
     * Returns six characters, each drawn independently from 36 symbols (digits and upper-case
     * letters), which gives 36^6, about 2.2 billion, combinations. A new Random is created on each
     * call, and repeats between calls are possible.
     */
    public static String randomString() {
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder(6);
        char tempChar;
        String candidateChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        for (int i = 0; i < 6; i++)
        {
            tempChar = candidateChars.charAt(generator.nextInt(candidateChars.length()));
            randomStringBuilder.append(tempChar);
        }

        return randomStringBuilder.toString();
    }

	/**
	 * On devices with telephony, ACTION_DIAL opens the dialer with the number filled in but does
	 * not place the call. Without telephony, a toast is shown through BaseActivity, so on such
	 * devices context must be a BaseActivity or the cast fails.
	 */
	public static void makeCall(Context context, String phoneNo) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String uri = "tel:" + phoneNo;
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } else {
            ((BaseActivity) context).showToastShort(context.getResources().getString(R.string.not_support_calling));
        }
    }

	/**
	 * Sends through createEmailOnlyChooserIntent so the chooser lists mail apps while each one
	 * receives this ACTION_SEND with the address array and subject. If no activity can start, the
	 * exception is only printed and the user sees nothing.
	 */
	public static void sendMail(Context context, String email, String subject) {
		try {
			String[] TO = { email };
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setData(Uri.parse("mailto:"));
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			context.startActivity(createEmailOnlyChooserIntent(context, emailIntent, "Send email using..."));
		} catch (android.content.ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Opens an SMS composer for phoneNo with the body passed in the "sms_body" extra. When no
	 * activity handles the intent, the failure is printed and the call returns silently.
	 */
	public static void sendSms(Context context, String phoneNo, String body) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        String sms_uri = "sms:" + phoneNo;
        smsIntent.putExtra("sms_body", body);
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.setData(Uri.parse(sms_uri));
        try {
            context.startActivity(smsIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
	}

	/**
	 * Starts ACTION_VIEW for any URI. Every exception, not only a missing handler, is caught and
	 * printed, so a failure never reaches the caller.
	 */
	public static void openUrlInBrowser(Context context, Uri uri) {

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Returns null when external storage is not mounted. Otherwise it returns a new file in the
     * external cache directory, named with the current millisecond time so that successive calls
     * get different names. If createNewFile fails, the IOException is ignored and the returned
     * File may not exist on disk.
     */
    public static File getFileToKeepImage(Context context) {
        File mAvtarFile = null;
        if (isSDCARDMounted()) {
            // getExternalCacheDir can return null even when the state reads mounted; this line
            // then throws NullPointerException.
            String path = context.getExternalCacheDir().getPath();
            mAvtarFile = new File(path, "tmp_avatar_" + System.currentTimeMillis() + ".jpg");
            try {
                mAvtarFile.createNewFile();
            } catch (IOException e) {
            }
        }
        return mAvtarFile;
    }

    /**
     * Same as getFileToKeepImage but with one fixed name, so every call returns the same path. A
     * later capture therefore overwrites the earlier one.
     */
    public static File getTempFile(Context context) {
        File mAvtarFile = null;
        if (isSDCARDMounted()) {
            String path = context.getExternalCacheDir().getPath();
            mAvtarFile = new File(path, "tmp_avatar_.jpg");
            try {
                // createNewFile leaves an existing file untouched and simply returns false, so an
                // old temp image keeps its contents until it is written over.
                mAvtarFile.createNewFile();
            } catch (IOException e) {
            }
        }
        return mAvtarFile;
    }

    /**
     * True only for MEDIA_MOUNTED. Read-only mounts (MEDIA_MOUNTED_READ_ONLY) and every other
     * state count as not mounted.
     */
    public static boolean isSDCARDMounted() {

        String status = Environment.getExternalStorageState();

        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;
        return false;
    }

	/**
	 * Applies an optional foreground colour and a StyleSpan (a Typeface style such as BOLD) to the
	 * range from startPoint up to, but not including, endPoint. For "Hello World" with 6 and 11,
	 * only "World" is styled. Out-of-range indices make setSpan throw IndexOutOfBoundsException.
	 */
	public static SpannableString getSpannableString(String text, int startPoint,
                                                     int endPoint, int textColor, int textStyle)
    {
        SpannableString spanStr = new SpannableString(text);
        // A colour of 0 means "no colour change", so fully transparent black, whose int value is
        // 0, cannot be requested here. The style span is always added, even when no colour is set.
        if (textColor != 0) { // color change construction
		    spanStr.setSpan(new ForegroundColorSpan(textColor),startPoint,endPoint,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // for apply style on text
		spanStr.setSpan(new StyleSpan(textStyle), startPoint, endPoint,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
	}
	/**
	 * Appends one styled, single-line, end-ellipsized TextView per string to the activity's
	 * linear_layout_union_role. Existing rows are not removed, so each call adds more rows. The
	 * union_title view is hidden when the list is empty. Both ids must exist in the activity's
	 * layout.
	 */
	public static void addTextView(Activity mContext, List<String> textViewData) {
		LinearLayout linearLayoutUser = mContext.findViewById(R.id.linear_layout_union_role);
		int padding_xlarge = (int) mContext.getResources().getDimension(R.dimen.padding_xlarge);
		float font_14sp = mContext.getResources().getDimension(R.dimen.font_14sp);
		int mTextColor = mContext.getResources().getColor(R.color.app_theme_color);
		int mBackgroundColor = mContext.getResources().getColor(R.color.white);

		for (String userRole : textViewData) {
			TextView textViewValue = new TextView(mContext);
			textViewValue.setText(userRole);
			textViewValue.setTextColor(mTextColor);
			textViewValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_14sp);
			textViewValue.setPadding(padding_xlarge,padding_xlarge,padding_xlarge, padding_xlarge);
			textViewValue.setBackgroundColor(mBackgroundColor);
			textViewValue.setSingleLine();
			textViewValue.setEllipsize(TextUtils.TruncateAt.END);
			LinearLayout.LayoutParams layoutParams 	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// This margin is in raw pixels (2 px), not dp, so the gap between rows looks thinner
			// on denser screens.
			layoutParams.bottomMargin = 2;
			textViewValue.setLayoutParams(layoutParams);
			linearLayoutUser.addView(textViewValue);
		}
		(mContext.findViewById(R.id.union_title)).setVisibility((textViewData.size() == 0) ? View.GONE : View.VISIBLE);
	}
    /**
     * Turns each role into a row with an empty label and type and the role as its value, then
     * fills the layout_union_role section. isRole=true is passed to the adapter; with an empty
     * list the section is hidden by initUserDetailsAdapter.
     */
    public static void addUserRoles(Activity mContext, List<String> userRoleList, OnItemClickRecyclerView onItemClickRecyclerView) {
        ArrayList<UserDetailModel> userRoleArray = new ArrayList<>();
        for (String role : userRoleList) {
            UserDetailModel userDetailModel = prepareUserDetailData("", role, "");
            userRoleArray.add(userDetailModel);
        }
        View layoutUnionRoles = mContext.findViewById(R.id.layout_union_role);
        setUserDetailHeader(mContext.getResources().getString(R.string.profile_union_role), layoutUnionRoles);
        initUserDetailsAdapter(mContext, onItemClickRecyclerView, userRoleArray, layoutUnionRoles, true);
    }
    /**
     * Turns on DOM storage, an 8 MB application cache in the app's internal cache directory, file
     * access and LOAD_DEFAULT caching on the static webView. It must only run after
     * loadDataInWebView has set that field, otherwise webView is null.
     */
    private static void enableWVCache(Activity activity) {

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//8mb
        File folder = activity.getCacheDir();
        if(!folder.exists())
            folder.mkdirs();

        String appCachePath = folder.getPath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    }
	/**
	 * Loads an HTML string into the given WebView and sets a client that sends link taps out of
	 * the page instead of navigating inside it. The view is also stored in the static field used
	 * by setFontInWebView.
	 */
	public static void loadDataInWebView(final Activity activity, WebView webView, final String webData) {
        // Stored first so that enableWVCache, called further down, and later font-size changes act
        // on this view.
        UtilityFunctions.webView = webView;
		String mimeType = "text/html";
		String encoding = "UTF-8";
        String mData = webData;
        // For these detail and information screens, the content is wrapped in a body with zero
        // margin and padding so it lines up with the native layout. Other activities get the
        // string exactly as given.
        if (activity instanceof EventActivity || activity instanceof NewsletterDetailActivity || activity instanceof JournalDetailActivity || activity instanceof ApplicationInformationActivity || activity instanceof TermsAndConditionsActivity) {
            mData = "<html><body style='margin:0;padding:0;'>" + mData + "</body></html>";
        }

        // A null base URL means relative links in the HTML have no base to resolve against. The
        // content is taken as text/html in UTF-8.
        webView.loadDataWithBaseURL(null, mData, mimeType, encoding, null);

        // The cache settings are applied only when there is no connection. They are set after the
        // load call has been issued, on the same view.
        if (!NetworkUtil.getConnectivity(activity, false)) {
            enableWVCache(activity);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are handled. Every branch returns true, so the WebView
                // itself never navigates away from the loaded content.
                if (url.startsWith("http")) {
                    // The image test is a substring check, so any URL containing ".png", ".jpg" or
                    // ".jpeg" anywhere, even in its query, opens FullImageActivity with a one-item
                    // list under the IMAGECDNURL key. Other http links open in the external
                    // browser only when there is a connection.
                    if (url.contains(".png") || url.contains(".jpg") || url.contains(".jpeg")) {
                        Intent intent = new Intent(activity, FullImageActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(url);
                        intent.putStringArrayListExtra(IMAGECDNURL, list);
                        activity.startActivity(intent);
                    } else {
                        if (NetworkUtil.getConnectivity(activity, true))
                            UtilityFunctions.openUrlInBrowser(activity, Uri.parse(url));
                    }
                } else {
                    // Non-http schemes such as mailto or tel are swallowed: nothing is started and
                    // the WebView stays on the page.
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // If the view lands on about:blank it steps back in history, so a blank page does
                // not replace the shown content.
                if (url.equalsIgnoreCase("about:blank")) {
                    view.goBack();
                }
            }
        });

    }

    /**
     * setTextZoom takes a percentage (100 is normal size), so 150 draws text at 1.5×. Nothing
     * happens if no WebView has been loaded yet.
     */
    public static void setFontInWebView(int fontSize) {
        if (webView != null) {
            webView.getSettings().setTextZoom(fontSize);
        }
    }

    /**
     * For the signed-in user, the photo comes from the locally stored profile (cached user data,
     * then a lookup by id) rather than from profilePic. Other users' pictures use IMAGECDNURL plus
     * profilePic. Both paths use the app's user display options.
     */
    public static void loadUserPic(final Context context, final ImageView iv_profile, String profilePic, int userId) {

        if (userId == AppPreference.getInstance(context).getUserId()) {
            JsonModels.UserProfile user = UserDetailsHelper.getInstance(context).getUserData();
            if (user == null)
                user = UserDetailsHelper.getInstance(context).getDetails(userId);
            // is_uri == 1 means photo already holds a full location and is used as-is. Otherwise a
            // non-empty photo is prefixed with IMAGECDNURL, and an empty one becomes "", which
            // displayImage passes on as an empty URI.
            UtilityFunctions.displayImage(iv_profile, "", (user.is_uri == 1) ? user.photo : TextUtils.isEmpty(user.photo) ? "" : IMAGECDNURL + user.photo, TwoWayApp.getmUserDisplayOption());

        } else {
            UtilityFunctions.displayImage(iv_profile, IMAGECDNURL, profilePic, TwoWayApp.getmUserDisplayOption());
        }
    }
    /**
     * Same as loadUserPic, but the locally stored profile is used only when the user is the
     * signed-in one and there is no connection. When online, the signed-in user's picture also
     * comes from IMAGECDNURL plus profilePic.
     */
    public static void loadUserPicForMembersSection(final Context context, final ImageView iv_profile, String profilePic, int userId) {
        if (userId == AppPreference.getInstance(context).getUserId() && !NetworkUtil.getConnectivity(context, false)) {
            JsonModels.UserProfile user = UserDetailsHelper.getInstance(context).getUserData();
            if(user == null) user = UserDetailsHelper.getInstance(context).getDetails(userId);
            UtilityFunctions.displayImage(iv_profile, "", (user.is_uri == 1)?user.photo:TextUtils.isEmpty(user.photo) ? "":IMAGECDNURL + user.photo, TwoWayApp.getmUserDisplayOption());
        } else {
            UtilityFunctions.displayImage(iv_profile, IMAGECDNURL, profilePic, TwoWayApp.getmUserDisplayOption());
        }
    }
    /**
     * Joins cdn_url and pic_path and hands the result to the shared ImageLoader with the given
     * options. A null cdn_url counts as "", so pic_path alone is used.
     */
    public static void displayImage(ImageView img_view, String cdn_url, String pic_path, DisplayImageOptions defaultImageOption) {
        if (cdn_url == null)
            cdn_url = "";
        // An empty or null pic_path gives an empty URI instead of the bare CDN prefix, so the
        // loader shows the options' empty-URI image.
        String mAttachmentUrl = (!TextUtils.isEmpty(pic_path)) ? cdn_url + pic_path : "";
        ImageLoader.getInstance().displayImage(mAttachmentUrl, img_view, defaultImageOption);
    }
    /**
     * Same URL rule as the four-argument overload, but it builds options on each call: the comment
     * placeholder for loading, empty and failed states, disk and memory caching, and ARGB_8888
     * bitmaps.
     */
    public static void displayImage(ImageView img_view, String cdn_url, String pic_path) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_comment_placeholder) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_comment_placeholder) // resource or drawable
                .showImageOnFail(R.drawable.ic_comment_placeholder) // resource or drawable
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        if (cdn_url == null)
            cdn_url = "";
        String mAttachmentUrl = (!TextUtils.isEmpty(pic_path)) ? cdn_url + pic_path : "";
        ImageLoader.getInstance().displayImage(mAttachmentUrl, img_view, defaultOptions);
    }
    /**
     * Starts an image load for cdnUrl plus path with no target view. All four listener callbacks
     * are empty, so the caller gets no result. Nothing happens for an empty or null path.
     */
    public static void loadImage(String cdnUrl, String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().loadImage(cdnUrl + path, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }
    /**
     * Shows the TextView with the value, or hides it with GONE for null or "". Because this uses
     * TextUtils.isEmpty, whitespace and the word "null" are still shown; use isEmpty in this class
     * for the stricter check.
     */
    public static void setText(TextView textview, String value) {
        if (!TextUtils.isEmpty(value)) {
            textview.setVisibility(View.VISIBLE);
            textview.setText(value);
        } else {
            textview.setVisibility(View.GONE);
        }
    }

    /**
     * attributeType carries a tag string; callers here pass "" except for contact rows, which pass
     * a fixed word naming the contact kind.
     */
    private static UserDetailModel prepareUserDetailData(String detailLabel, String detailValue, String detailMethod) {
        UserDetailModel detailModel = new UserDetailModel();
        detailModel.attributeName = detailLabel;
        detailModel.attributeValue = detailValue;
        detailModel.attributeType = detailMethod;
        return detailModel;
    }
    /**
     * A null or empty list hides the whole section. Otherwise it sets a vertical layout manager, a
     * divider decoration and a new UserDetailRecyclerAdapter on the section's
     * recycler_view_user_detail, feeds it the list and shows the section. isRole is passed through
     * to the adapter unchanged.
     */
    private static void initUserDetailsAdapter(Context context, OnItemClickRecyclerView onItemClickRecyclerView, ArrayList<UserDetailModel> list, View rootView, boolean isRole) {
        if (list != null && list.size() > 0) {
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_user_detail);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerItemDecorationV3(context, R.color.divider_user_detail_color, R.dimen.dp_1));
            UserDetailRecyclerAdapter adapter = new UserDetailRecyclerAdapter(context, onItemClickRecyclerView, isRole);
            recyclerView.setAdapter(adapter);
            adapter.onDataChanged(list);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
    /**
     * viewInFlate must contain textview_header_detail; the header is set even when the section is
     * hidden afterwards.
     */
    private static void setUserDetailHeader(String title, View viewInFlate) {
        TextView textViewHeader = viewInFlate.findViewById(R.id.textview_header_detail);
        textViewHeader.setText(title);
    }

    /**
     * Joins the sub-group names with ", " into one text line in layout_user_subgroup_details, or
     * hides that layout when the joined text is empty. A null or empty array gives an empty list
     * and so a hidden layout.
     */
    public static void setUserSubGroupDetail(Activity context, String[] subGroupData) {
        ArrayList<String> userSubGroupList = new ArrayList<>();
        if (subGroupData != null && subGroupData.length > 0) {
            userSubGroupList.addAll(Arrays.asList(subGroupData));
        }
        String labelSubGroup = "";
        for (int index = 0; index < userSubGroupList.size(); index++) {
            String label = userSubGroupList.get(index);
            // Empty names at the start are absorbed: ["", "A", "B"] gives "A, B", because "A"
            // replaces the still-empty result. An empty name later on shows up as an extra
            // separator, as in "A, , B".
            if (TextUtils.isEmpty(labelSubGroup)) {
                labelSubGroup = label;
            } else {
                labelSubGroup = labelSubGroup + ", " + label;
            }
        }
        View layoutUserSubGroup = context.findViewById(R.id.layout_user_subgroup_details);
        if (!TextUtils.isEmpty(labelSubGroup)) {
            setUserDetailHeader(context.getResources().getString(R.string.sub_group), layoutUserSubGroup);
            TextView textViewSubGroupData = layoutUserSubGroup.findViewById(R.id.textview_subgroup_data);
            textViewSubGroupData.setText(labelSubGroup);
            layoutUserSubGroup.setVisibility(View.VISIBLE);
            return;
        }
        layoutUserSubGroup.setVisibility(View.GONE);
    }
    /**
     * Builds the job rows in a fixed display order: code, position, base, first equipment, second
     * equipment, hire date, seniority. Blank strings and ids with no stored name are skipped. The
     * rows fill layout_user_job_details, which is hidden when no row was added.
     */
    public static void setJobDetailsForVersion3(Activity context, OnItemClickRecyclerView onItemClickRecyclerView, int base, int fleet, int fleet2, String hireDate, String seniority,String code,String postion) {

        ArrayList<UserDetailModel> jobDetailsArray = new ArrayList<>();

        if (!TextUtils.isEmpty(code)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.code), code, "");
            jobDetailsArray.add(jobDetailModel);
        }

        if (!TextUtils.isEmpty(postion)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.position_rank), postion, "");
            jobDetailsArray.add(jobDetailModel);
        }

        // Base and fleet ids are looked up in local storage; an id with no record, or a record
        // with an empty name, adds no row.
        JsonModels.BaseAndFleetObj base_data = BaseAndFleetHelper.getInstance(context).getBase(base);

        if (base_data != null && !TextUtils.isEmpty(base_data.name)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.base), base_data.name, "");
            jobDetailsArray.add(jobDetailModel);
        }

        JsonModels.BaseAndFleetObj fleet_data = BaseAndFleetHelper.getInstance(context).getFleet(fleet);

        if (fleet_data != null && !TextUtils.isEmpty(fleet_data.name)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.equipment1), fleet_data.name, "");
            jobDetailsArray.add(jobDetailModel);
        }
        // fleet_data is reused for the second equipment id, so this row depends only on fleet2,
        // not on the first lookup.
        fleet_data = BaseAndFleetHelper.getInstance(context).getFleet(fleet2);
        if (fleet_data != null && !TextUtils.isEmpty(fleet_data.name)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.equipment2), fleet_data.name, "");
            jobDetailsArray.add(jobDetailModel);
        }
        if (!TextUtils.isEmpty(hireDate)) {
            String date = "";
            // The separator comes from a string resource, and String.split treats it as a regular
            // expression. The row is added only when exactly three parts come back; otherwise the
            // hire date is left out.
            String[] parsedDate = hireDate.split(context.getString(R.string.simple_dot));
            if (parsedDate.length == 3) {
                // Integer.valueOf drops a leading zero, so a day part "05" shows as "5", and a
                // month part "03" becomes "MAR". A non-numeric day part throws
                // NumberFormatException here, which this method does not catch.
                String day = String.valueOf(Integer.valueOf(parsedDate[0]));
                String month = getMonthInString(parsedDate[1]);
                String year = parsedDate[2];
                date = day + ' ' + month + ' ' + year;
                UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.hire_date), date, "");
                jobDetailsArray.add(jobDetailModel);
            }
        }
        if (!TextUtils.isEmpty(seniority)) {
            UserDetailModel jobDetailModel = prepareUserDetailData(context.getResources().getString(R.string.seniority), seniority, "");
            jobDetailsArray.add(jobDetailModel);
        }
        //layout_user_job_details
        View layoutUserJobDetails = context.findViewById(R.id.layout_user_job_details);
        // The header is set before the adapter runs, so it is in place even if the section ends up
        // hidden.
        setUserDetailHeader(context.getResources().getString(R.string.profile_job_detail), layoutUserJobDetails);
        initUserDetailsAdapter(context, onItemClickRecyclerView, jobDetailsArray, layoutUserJobDetails, false);
    }
    /**
     * Contact rows are added in this order: work email, personal email, home, mobile. Each carries
     * a fixed type word as attributeType. The rows fill layout_user_contact_details.
     */
    public static void setUserDetailsForVersion3(Activity context, OnItemClickRecyclerView onItemClickRecyclerView, String mobile, String home, String email, String workemail, String notes) {
        ArrayList<UserDetailModel> contactDetailsArray = new ArrayList<>();
        if (!TextUtils.isEmpty(workemail)) {
            UserDetailModel contactDetailModel = prepareUserDetailData(context.getResources().getString(R.string.email_work), workemail, "Email Work");
            contactDetailsArray.add(contactDetailModel);
        }
        if (!TextUtils.isEmpty(email)) {
            UserDetailModel contactDetailModel = prepareUserDetailData(context.getResources().getString(R.string.email_personel), email, "Email Personal");
            contactDetailsArray.add(contactDetailModel);
        }
        if (!TextUtils.isEmpty(home)) {
            UserDetailModel contactDetailModel = prepareUserDetailData(context.getResources().getString(R.string.home), home, "Home");
            contactDetailsArray.add(contactDetailModel);
        }
        if (!TextUtils.isEmpty(mobile)) {
            UserDetailModel contactDetailModel = prepareUserDetailData(context.getResources().getString(R.string.mobile_person), mobile, "Mobile Personal");
            contactDetailsArray.add(contactDetailModel);
        }
        // Notes go into an editable field instead of a row. A blank value leaves whatever text the
        // field already had.
        if (!TextUtils.isEmpty(notes)) {
            EditText et_Notes = context.findViewById(R.id.notes);
            et_Notes.setText(notes);
        }
        //layout_user_contact_details
        View layoutUserContactDetails = context.findViewById(R.id.layout_user_contact_details);
        setUserDetailHeader(context.getResources().getString(R.string.profile_contact_detail), layoutUserContactDetails);
        initUserDetailsAdapter(context, onItemClickRecyclerView, contactDetailsArray, layoutUserContactDetails, false);
    }
    /**
     * Reads the stored profile and adds address rows in the order street1, street2, state, zip,
     * city, country, skipping blanks. Both street lines share the same label. The stored profile
     * must exist, because its fields are read without a null check.
     */
    public static void setAddressDetailsForVersion3(Activity context, OnItemClickRecyclerView onItemClickRecyclerView) {
        JsonModels.UserProfile userProfile = UserDetailsHelper.getInstance(context).getUserData();
        ArrayList<UserDetailModel> addressDetailsArray = new ArrayList<>();
        if (!TextUtils.isEmpty(userProfile.street1)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.street), userProfile.street1, "");
            addressDetailsArray.add(addressDetailModel);
        }
        if (!TextUtils.isEmpty(userProfile.street2)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.street), userProfile.street2, "");
            addressDetailsArray.add(addressDetailModel);
        }
        if (!TextUtils.isEmpty(userProfile.state)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.statecounty), userProfile.state, "");
            addressDetailsArray.add(addressDetailModel);
        }
        if (!TextUtils.isEmpty(userProfile.zip)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.postal_zipcode), userProfile.zip, "");
            addressDetailsArray.add(addressDetailModel);
        }
        if (!TextUtils.isEmpty(userProfile.city)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.city), userProfile.city, "");
            addressDetailsArray.add(addressDetailModel);
        }
        if (!TextUtils.isEmpty(userProfile.country)) {
            UserDetailModel addressDetailModel = prepareUserDetailData(context.getResources().getString(R.string.country), userProfile.country, "");
            addressDetailsArray.add(addressDetailModel);
        }
        View layoutUserAddressDetails = context.findViewById(R.id.layout_user_address_details);
        setUserDetailHeader(context.getResources().getString(R.string.profile_address_detail), layoutUserAddressDetails);
        initUserDetailsAdapter(context, onItemClickRecyclerView, addressDetailsArray, layoutUserAddressDetails, false);
    }

    /**
     * Same conversion as the hire-date row: three separator-delimited parts become "day MON year",
     * with the day's leading zero dropped. Anything with a part count other than three, or blank
     * input, gives "". A non-numeric day part throws NumberFormatException.
     */
    public static String getDate(Context context, String currDate) {
        String date = "";
        if (!TextUtils.isEmpty(currDate)) {
            String[] parsedDate = currDate.split(context.getString(R.string.simple_dot));
            if (parsedDate.length == 3) {
                String day = String.valueOf(Integer.valueOf(parsedDate[0]));
                String month = getMonthInString(parsedDate[1]);
                String year = parsedDate[2];
                date = day + ' ' + month + ' ' + year;
                return date;
            }
        }
        return date;
    }
    /**
     * Picks a loading message for the request being run. For list screens whose label can be
     * configured (contacts, documents, newsletters, destinations, journals, emergency, events),
     * the configured label is used; a fixed string is the fallback when that label is empty.
     * request_url must not be null.
     */
    public static void updateProgressText(Context context, TextView progressText, String request_url) {
        String message = "";
        String stringData = "";
        switch (request_url) {
            case URL_FOR_CONTACT_LIST:
                stringData = NavListStringData.getInstance(context).getContactString();
                // The message is the "loading" string, a space, the configured label and the
                // three-dots string. It is used only when the label is non-empty.
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_contacts));
                break;
            case URL_FOR_DOCUMENT_LIST:
                stringData = NavListStringData.getInstance(context).getDocumentString();
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_document));
                break;
            case URL_FOR_NEWS_LETTER_LIST:
                stringData = NavListStringData.getInstance(context).getNewsLetterString();
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_newsletter));
                break;
            case URL_FOR_DESTINATIONS_LIST:
                stringData = NavListStringData.getInstance(context).getDestinationString();
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_destinations));
                break;
            case URL_FOR_BRANDING_GUIDLINES:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_guidlines));
                break;
            case URL_FOR_JOURENALS_LIST:
                stringData = NavListStringData.getInstance(context).getJournalString();
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_journals));
                break;
            case URL_FOR_EMERGENCY_LIST:
                stringData = NavListStringData.getInstance(context).getEmergencyString();
                message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_emergency));
                break;
            case URL_FOR_EVENT_CHECKLIST:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_checklist));
                break;
            case URL_FOR_EMERGENCY_SAMPLE_STATEMENT:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_sample_statement));
                break;
            case URL_FOR_BASE_FLEET_LIST:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_base_fleet));
                break;
            case URL_FOR_BOARD_STAFF_LIST:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_board_staff));
                break;
            case URL_FOR_USER_REPORT_LIST:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_user_reports));
                break;
            case URL_FOR_REPORT_TYPES:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_report_attribute));
                break;
            case URL_FOR_GET_REPORT2:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_report_type));
                break;
            case URL_FOR_COMMITIES_LIST:
                progressText.setText(context.getApplicationContext().getResources().getString(R.string.loading_committees));
                break;
            default:
                // The event request URL is matched as a substring, not by equality, so any URL
                // that contains it gets the event message. Any other unmatched URL leaves the
                // progress text unchanged.
                if (request_url.contains(URL_FOR_EVENT_REQUEST_LIST)) {
                    stringData = NavListStringData.getInstance(context).getEventString();
                    message = context.getApplicationContext().getResources().getString(R.string.loading) + " " + stringData + context.getApplicationContext().getResources().getString(R.string.three_dots);
                    progressText.setText((!TextUtils.isEmpty(stringData)) ? message : context.getApplicationContext().getResources().getString(R.string.loading_events));
                }
                break;
        }
    }

    /**
     * When online, sends a one-element JSON array holding the id as a string. Read requests pass
     * "" and flag 1; unread requests pass "1" and flag 0. When offline, the explanatory dialog
     * appears only if no app sync is running, so background syncs stay silent.
     */
    public static void sendReadUnreadRequest(Context context, AppRequest appRequest, int reqCode, int itemId, int itemId_type, boolean isReadRequest, boolean isApplicationSynchingInProgress) {
        if (NetworkUtil.getConnectivity(context, false)) {
            JSONArray homeMenuIdArray = new JSONArray();
            homeMenuIdArray.put(String.valueOf(itemId));

            RequestApi.getInstance().markReadOrUnreadRequest(appRequest, context, itemId_type, homeMenuIdArray,(isReadRequest) ? "" :"1", reqCode, (isReadRequest)?1:0);
        } else if(!isApplicationSynchingInProgress){
            showDialogForOfflineReadUnreadContent(context);
        }
    }

    /**
     * Marks every item of one chosen map in a single request. readStatus -1 picks surveyMap, 0
     * picks feedbackmap, and any other value picks nlmap. When offline, the dialog is always
     * shown, unlike sendReadUnreadRequest.
     */
    public static void sendMarkAllAsReadRequest(Context context,AppRequest appRequest, int reqCode, int readStatus,  SortedListHashMap<Integer, ParentObJ> nlmap,  SortedListHashMap<Integer, ParentObJ> feedbackmap, SortedListHashMap<Integer, ParentObJ> surveyMap) {

        if (NetworkUtil.getConnectivity(context, false)) {
            JSONArray homeMenuIdArray = new JSONArray();

            // The nested ternary checks -1 first, so a negative readStatus other than -1 falls
            // through to the newsletter map.
            SortedListHashMap<Integer, ParentObJ>  mList  = (readStatus ==-1 )?surveyMap: (readStatus ==0)? feedbackmap:nlmap;
            for (int index = 0; index < mList.size(); index++) {
                homeMenuIdArray.put(String.valueOf(mList.get(index).id));
            }
            // The chosen map's entries are then added into nlmap, whichever map was chosen, before
            // the request is sent.
            nlmap.addAll(mList);
            // No request goes out when the chosen map is empty. readStatus 0 sends "1" with flag
            // 0; every other value sends "" with flag 1.
            if(homeMenuIdArray.length()>0) {

                RequestApi.getInstance().markReadOrUnreadRequest(appRequest, context, reqCode, homeMenuIdArray,(readStatus == 0)? "1": "",-1, (readStatus !=0)?1 :0);

            }
        } else {
            showDialogForOfflineReadUnreadContent(context);
        }
    }
    /**
     * Replaces all four paddings: left, top and right become 0 and only the bottom keeps
     * paddingToAdd.
     */
    public static void setListViewPadding(View footerLayout, int paddingToAdd) {
        footerLayout.setPadding(0, 0, 0, paddingToAdd);
    }

    /**
     * Cached footer height in pixels, shared by every list that calls setListViewPadding. 0 means
     * "not measured yet", so a footer that measures 0 is measured again on the next call.
     */
    public static int LIST_VIEW_PADDING = 0;
    /**
     * Cached bottom margin plus height of the load-more view, shared across screens. It uses the
     * same 0 = "not measured" rule.
     */
    public static int LIST_VIEW_PADDING_FOR_LOAD_MORE = 0;

    /**
     * Sets the list's bottom padding to the footer height so the last rows are not hidden behind
     * it. After the first successful measurement, later calls reuse the cached value at once, even
     * for a different footer.
     */
    public static void setListViewPadding(final ListView listView, final View footerLayout) {
        if (LIST_VIEW_PADDING != 0) {
            setListViewPadding(listView, LIST_VIEW_PADDING);
            return;
        }

        // A view reports height 0 until it has been laid out, so the measurement is posted 5 ms
        // later. new Handler() binds to the calling thread's Looper, so this must be called from a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LIST_VIEW_PADDING = footerLayout.getHeight();
                setListViewPadding(listView, LIST_VIEW_PADDING);
            }
        }, 5);
    }

    /**
     * Same caching scheme as setListViewPadding, but the padding is the load-more view's bottom
     * margin plus its height. For example, a 16 px margin and a 48 px height give 64 px.
     */
    public static void setListViewPaddingForLoadMoreView(final View listView, final View loadMoreView) {
        if (LIST_VIEW_PADDING_FOR_LOAD_MORE != 0) {
            setListViewPadding(listView, LIST_VIEW_PADDING_FOR_LOAD_MORE);
            return;
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires loadMoreView's layout params to be MarginLayoutParams; other
                // params types throw ClassCastException inside the posted task.
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) loadMoreView.getLayoutParams();
                LIST_VIEW_PADDING_FOR_LOAD_MORE = margins.bottomMargin;
                LIST_VIEW_PADDING_FOR_LOAD_MORE += loadMoreView.getHeight();
                setListViewPadding(listView, LIST_VIEW_PADDING_FOR_LOAD_MORE);
            }
        }, 5);
    }
    /**
     * Measured again on every call (no cache) after 100 ms, so the padding follows the current
     * action bar size.
     */
    public static void setRecyclerViewPaddingForDocActionBar(final Context context, final View recyclerView, final View actionBar) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) actionBar.getLayoutParams();
                // Height plus twice the bottom margin. For example, a 56 px bar with an 8 px
                // margin gives 72 px of bottom padding.
                int paddingToAdd = actionBar.getHeight()+(margins.bottomMargin * 2);
                setRecyclerViewPaddingForDoc(context, recyclerView, paddingToAdd);
            }
        }, 100);
    }
    /**
     * Sets left, top and right padding to the dp_12 dimension and the bottom to the given value,
     * replacing any padding the view had.
     */
    public static void setRecyclerViewPaddingForDoc(Context context, View recyclerView, int paddingToAdd) {
        int paddingPixel = getDimensionInPixels(context, R.dimen.dp_12);
        recyclerView.setPadding(paddingPixel ,paddingPixel ,paddingPixel , paddingToAdd);
    }
    /**
     * Looks up a rank name by position id, or returns "" when none is found.
     */
    public static String getRankName(Context mContext, int position_id) {

        JsonModels.BaseAndFleetObj rank = null;
        // When the in-memory rank list is loaded it is searched by key; only when it is empty does
        // the lookup go to the helper's getRank. An id missing from a non-empty list is not looked
        // up there.
        if (BaseAndFleetHelper.getInstance(mContext).getmRankList().size() > 0) {
            rank = BaseAndFleetHelper.getInstance(mContext).getmRankList().getByKey(position_id);
        } else {
            rank = BaseAndFleetHelper.getInstance(mContext).getRank(position_id);
        }
        if (rank != null) {
            return rank.name;
        }
        return "";
    }

	/**
	 * Returns the integer versionCode of this package, or 0 if the package info cannot be read.
	 */
	public static int getAppVersion(Context context) {
		int versionCode = 0;
		PackageManager pacMan = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = pacMan.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (packInfo != null) {
			// versionCode is the legacy int field; on newer platforms the long version code can
			// hold more, but only this int is read here.
			versionCode = packInfo.versionCode;
		}
		return versionCode;
	}
    /**
     * Returns 0 for null, non-numeric or out-of-range input. "3000000000" gives 0 because it
     * exceeds the int range. A real 0 and a failure therefore look the same to the caller.
     */
    public static int parseInt(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns 0 on failure. Float.parseFloat throws NullPointerException for null, not
     * NumberFormatException, which is why both are caught.
     */
    public static float parseFloat(String str) {
        float i = 0;
        try {
            i = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns 0 for null, malformed or out-of-range input. Long.parseLong reports null as
     * NumberFormatException, so one catch is enough.
     */
    public static long parseLong(String str) {
        long i = 0;
        try {
            i = Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Formats with at most one decimal digit and no grouping, using English symbols so the decimal
     * mark is always a dot. For example 3.14 gives "3.1", 2.0 gives "2" and 12345.67 gives
     * "12345.7". Rounding is DecimalFormat's default half-even. A Number type that DecimalFormat
     * cannot handle gives "".
     */
    public static String getFormatedValue(Number value) {
        DecimalFormat numberFormat = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.ENGLISH));
        try {
            return numberFormat.format(value);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    /**
     * The unit is chosen by size rather than fixed to megabytes: the text is parsed as a byte
     * count and formatted by getFileSize. Unparsable input counts as 0 and gives "0".
     */
    public static String byteToMegabyteConversion(String fileSizeInBytes) {
        long size = 0;
        try {
            size = Long.parseLong(fileSizeInBytes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return getFileSize(size);
    }

    /**
     * Zero or negative sizes return "0" with no unit. Otherwise the size is shown in the largest
     * 1024-based unit that keeps the value at least 1, with at most one decimal and grouping
     * commas.
     */
    private static String getFileSize(long size) {
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The exponent is floor(log base 1024 of size). For 1536 bytes, log10(1536)/log10(1024) ≈
        // 1.06 gives 1, so the result is 1536/1024 = "1.5 KB". For 1023 it gives 0, so the result
        // is "1,023 B".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Maps the build's flavour constant to a fixed label used as a directory name. A flavour not
     * listed here gives "".
     */
    public static String getAppName() {
        String storge_dir_name = "";
        switch (FlavorConstant.CURRENT_APP) {
            case IS_2WAY:
                storge_dir_name = "2Way";
                break;
            case IS_BALPA:
                storge_dir_name = "Balpa";
                break;
            case IS_NZALPA:
                storge_dir_name = "NZALPA";
                break;
            case IS_FFI:
                storge_dir_name = "FFI";
                break;
            case IS_FIA:
                storge_dir_name = "FIA";
                break;
            case IS_FTPL:
                storge_dir_name = "FTPL";
                break;
            case IS_FVFI:
                storge_dir_name = "FVFI";
                break;
            case IS_SLSY:
                storge_dir_name = "SLSY";
                break;
            case IS_AIPA:
                storge_dir_name = "AIPA";
                break;
            case IS_PT:
                storge_dir_name = "PilotsTogether";
                break;
            default:
                storge_dir_name = "";

        }

        return storge_dir_name;
    }


    /**
     * Keeps only the ids that exist in the local document store, preserving their order. For
     * example, if ["3","x","7"] is given and document 3 is not stored, the result is ["x","7"].
     * Non-numeric entries are kept, because the parse failure is caught before any removal.
     */
    public static ArrayList<String> getFinalDocList(String[] all_doc_list, Context mContext) {
        ArrayList<String> docList = new ArrayList(Arrays.asList(all_doc_list));
        // finalDocList is the same list object as docList, not a copy, so a removal shifts the
        // entries read through docList.get(i) as well.
        ArrayList<String> finalDocList = docList;
        for (int i = 0; i < finalDocList.size(); i++) {
            // The NumberFormatException from a non-numeric id is caught per entry, so one bad id
            // neither stops the loop nor removes that entry.
            try{
                boolean isDocExists = DocumentHelper.getInstance(mContext).isDocumentExist(Integer.parseInt(docList.get(i)));
                if (!isDocExists) {
                    finalDocList.remove(i);
                    // Stepping i back after a removal makes the next pass read the element that
                    // moved into slot i; without it, every entry that directly follows a removed
                    // one would be skipped.
                    i--;
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return finalDocList;
    }

    /**
     * Uses the generic single-newsletter string when the label name is empty or equals the
     * placeholder name (compared case-insensitively). Otherwise the label name is shown.
     * label_details must be non-null.
     */
    public static void setLabelTextForNewsletter(ParentObJ parentObJ, Context context, TextView textview) {
        if(!TextUtils.isEmpty(parentObJ.label_details.label_name)) {
            if(context.getResources().getString(R.string.dummy_name_newsletter).equalsIgnoreCase(parentObJ.label_details.label_name)) {
                textview.setText(context.getResources().getString(R.string.newsletter_single));
            }else {
                textview.setText(parentObJ.label_details.label_name);
            }
        }else {
            textview.setText(context.getResources().getString(R.string.newsletter_single));
        }
        textview.setTextColor(UtilityFunctions.getLabelTextColorForNewsletter(parentObJ, context));
    }
    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour. Any failure, including a
     * null or malformed code, falls back to green_light.
     */
    public static int getLabelTextColorForNewsletter(ParentObJ parentObJ, Context context) {
        int color;
        try {
            color = Color.parseColor(parentObJ.label_details.color_code);
        } catch (Exception ex) {
            color = ContextCompat.getColor(context, R.color.green_light);
        }
        return color;
    }

    /**
     * Loads the drawable through the application context and returns a tinted copy. A resource
     * that cannot be loaded returns null without tinting.
     */
    public static Drawable getColouredIcon(@ColorInt int color, @DrawableRes int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(TwoWayApp.getApp(), drawableId);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    /**
     * Resets all three RSVP buttons to their unselected icon and colour, then highlights one: "1"
     * for going, "3" for maybe, "2" for can't go. Any other status leaves all three unselected.
     * rsvpStatus must not be null.
     */
    public static void updateEventRsvpStatus(Context context, TextView iWillGoTV, TextView iWontGoTV, TextView iMightGoTV, String rsvpStatus) {
        iWillGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_going_unselected_v3), null, null);
        iWillGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));

        iMightGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_maybe_unselected_v3), null, null);
        iMightGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));

        iWontGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_cantgo_unselected_v3), null, null);
        iWontGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));

        // The reset above runs first so that switching from one choice to another never leaves two
        // buttons highlighted.
        if (rsvpStatus.equals("1")) {
            iWillGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_going_selected_v3), null, null);
            iWillGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_selected_text_color));

        } else if (rsvpStatus.equals("3")) {
            iMightGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_maybe_selected_v3), null, null);
            iMightGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_selected_text_color));

        } else if (rsvpStatus.equals("2")) {
            iWontGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_cantgo_selected_v3), null, null);
            iWontGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_selected_text_color));
        }

    }


    /**
     * Does only the reset part of updateEventRsvpStatus, leaving all three buttons unselected.
     */
    public static void setEventRsvpStatus(Context context, TextView iWillGoTV, TextView iWontGoTV, TextView iMightGoTV) {
        iWillGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_going_unselected_v3), null, null);
        iWillGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));

        iMightGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_maybe_unselected_v3), null, null);
        iMightGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));

        iWontGoTV.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.ic_cantgo_unselected_v3), null, null);
        iWontGoTV.setTextColor(ContextCompat.getColor(context, R.color.event_rsvp_unselected_text_color));
    }

    /**
     * getDimensionPixelOffset converts to pixels and truncates toward zero, so 12.6 px becomes 12.
     */
    public static int getDimensionInPixels(Context context, int dimensionRes) {
        return context.getResources().getDimensionPixelOffset(dimensionRes);
    }

    /**
     * Moves the dialog window to the bottom of the screen; nothing happens if the dialog has no
     * window.
     */
    public static void showDialogAtBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Sizes the dialog's frame_layout_container to 60% of the device width in landscape and 95%
     * otherwise, with wrap-content height. A 1080 px portrait width gives 1026 px; a 1920 px
     * landscape width gives 1152 px. context must be a BaseActivity.
     */
    public static void setDocumentDownloadDialogDimensions(Context context, Dialog downloadDialog) {
        float total_width = ((BaseActivity) context).getDeviceWidth();
        int childLayoutWidth = (int) (total_width / 100.0f * 95);
        int childLayoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams layoutParams_mainLayout = new FrameLayout.LayoutParams(
                getCurrentDeviceOrientation(context.getResources()) == Configuration.ORIENTATION_LANDSCAPE ?
                        (int) (total_width / 100.0f * 60) : childLayoutWidth, childLayoutHeight);

        FrameLayout frame_layout_root_dialog = downloadDialog.findViewById(R.id.frame_layout_container);
        frame_layout_root_dialog.setLayoutParams(layoutParams_mainLayout);
    }

    /**
     * Always uses 95% of the device width, whatever the orientation. The dialog layout must
     * contain frame_layout_container.
     */
    public static void setDocumentSortDialogDimensions(Context mContext, Dialog dialogDocumentSortBy) {
        float total_width = ((BaseActivity) mContext).getDeviceWidth();
        int childLayoutWidth = (int) (total_width / 100.0f * 95);
        int childLayoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams layoutParams_mainLayout = new FrameLayout.LayoutParams(childLayoutWidth, childLayoutHeight);

        FrameLayout frame_layout_root_dialog = dialogDocumentSortBy.findViewById(R.id.frame_layout_container);
        frame_layout_root_dialog.setLayoutParams(layoutParams_mainLayout);
    }

    /**
     * Shows the logo card only when a picture path is given; an empty path hides the whole card
     * instead of showing a placeholder.
     */
    public static void checkForGroupImage(CardView cardLogo, ImageView imageView, String cdnurl, String profilePic, DisplayImageOptions logoDisplayOptions) {
        if (!TextUtils.isEmpty(profilePic)) {
            displayImage(imageView, cdnurl, profilePic, logoDisplayOptions);
            cardLogo.setVisibility(View.VISIBLE);
        } else {
            cardLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Groups the ids of new items by model type into comma-separated strings and sends them in one
     * request, with keys "1" newsletter, "2" event, "3" journal, "4" survey and "5" feedback. Two
     * newsletters 4 and 9 plus event 2 give {"1":"4,9","2":"2"}. Items of other types are skipped,
     * and the request is still sent if none match.
     */
    public static void markNewItemsAsViewedOnServer(Context mContext, AppRequest mAppRequest, ArrayList<ParentObJ> newItemsList) {
        if (newItemsList != null && newItemsList.size() > 0) {
            String newsLetterIds = "";
            String eventIds = "";
            String journalIds = "";
            String surveyIds = "";
            String feedbackIds = "";

            JSONObject postParams = new JSONObject();


            for (int i = 0; i < newItemsList.size(); i++) {
                ParentObJ item = newItemsList.get(i);
                if(item instanceof NewsLettersJsonModel.NewsLetter) {
                    // The first id starts the string with no comma, and later ids are appended
                    // after a comma.
                    newsLetterIds = (TextUtils.isEmpty(newsLetterIds)) ? String.valueOf(item.id): newsLetterIds + "," + item.id;
                }else if(item instanceof EventJsonModel.Event) {
                    eventIds = (TextUtils.isEmpty(eventIds)) ? String.valueOf(item.id): eventIds + "," + item.id;
                }else if(item instanceof JournalsJsonModel.JournalObject) {
                    journalIds = (TextUtils.isEmpty(journalIds)) ? String.valueOf(item.id): journalIds + "," + item.id;
                }else if(item instanceof JsonModels.SurveyObj) {
                    surveyIds = (TextUtils.isEmpty(surveyIds)) ? String.valueOf(item.id): surveyIds + "," + item.id;
                }else if(item instanceof JsonModels.FeedBackObject) {
                    feedbackIds = (TextUtils.isEmpty(feedbackIds)) ? String.valueOf(item.id): feedbackIds + "," + item.id;
                }
            }
            // Empty id strings are left out by prepareDataForMarkViewRequest, so only types that
            // have items appear as keys.
            prepareDataForMarkViewRequest(postParams, 1, newsLetterIds);
            prepareDataForMarkViewRequest(postParams, 2, eventIds);
            prepareDataForMarkViewRequest(postParams, 3, journalIds);
            prepareDataForMarkViewRequest(postParams, 4, surveyIds);
            prepareDataForMarkViewRequest(postParams, 5, feedbackIds);
            RequestApi.getInstance().markViewRequest(mAppRequest, mContext, postParams);
        }
    }

    /**
     * Puts the id list under the type number written as a string key. A blank list adds nothing; a
     * JSONException is printed and that key is skipped.
     */
    private static void prepareDataForMarkViewRequest(JSONObject postParams, int activityType, String activityId) {
        if(!TextUtils.isEmpty(activityId)) {
            try {
                postParams.put(String.valueOf(activityType), activityId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds one JSON object per entry with activity_type, activity_id, favouriteSortTimestamp and
     * delete, then sends them all in one request. A null or empty list sends nothing.
     */
    public static void markItemsFavouriteStatusOnServer(AppRequest appRequest, Context context, ArrayList<FavouriteApiDataModel> favouriteDataModelArrayList, int task_code) {
        if (favouriteDataModelArrayList != null && favouriteDataModelArrayList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int index = 0; index < favouriteDataModelArrayList.size(); index++) {
                FavouriteApiDataModel favouriteApiDataModel = favouriteDataModelArrayList.get(index);
                JSONObject jsonObject = new JSONObject();
                if (favouriteApiDataModel != null) {
                    try {
                        jsonObject.put("activity_type", favouriteApiDataModel.itemType);
                        jsonObject.put("activity_id", favouriteApiDataModel.itemId);
                        jsonObject.put("favouriteSortTimestamp", favouriteApiDataModel.itemTimestamp);
                        jsonObject.put("delete", favouriteApiDataModel.itemFavouriteStatus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A null entry still adds an empty object, so positions in the array match
                // positions in the input list.
                jsonArray.put(jsonObject);
            }
            RequestApi.getInstance().markUnmarkFavouriteRequest(appRequest, context, jsonArray ,task_code);
        }
    }
    /**
     * Packs one favourite change. The stored status is inverted: favoriteStatus 1 becomes 0, and
     * any other value becomes 1. That value is sent as the "delete" field.
     */
    public static FavouriteApiDataModel prepareFavouriteApiData(int activityType, int activityId, long timestamp, int favoriteStatus) {
        FavouriteApiDataModel favouriteDataModel = new FavouriteApiDataModel();
        favouriteDataModel.itemType = activityType;
        favouriteDataModel.itemId = activityId;
        favouriteDataModel.itemTimestamp = timestamp;
        favouriteDataModel.itemFavouriteStatus = (favoriteStatus == 1) ? 0 : 1;
        return favouriteDataModel;
    }
    /**
     * Returns the status flag from a mark-favourite response. A response of another type, or one
     * with no data, gives false, because the cast failure is swallowed and both null checks fail.
     */
    public static boolean getStatusOfMarkFavouriteApiResponse(BaseTask task) {
        MarkFavouriteJsonModel.MarkFavouriteResponse markFavouriteResponse = null;
        try{
            markFavouriteResponse =(MarkFavouriteJsonModel.MarkFavouriteResponse) task.getResponseObject();
        }catch (Exception ex) {

        }
        boolean status = false;
        if (markFavouriteResponse != null && markFavouriteResponse.data != null) {
            MarkFavouriteJsonModel.MarkFavouriteData markFavouriteData = markFavouriteResponse.data;
            status = markFavouriteData.status;
        }
        return status;
    }

    /**
     * Shows a note dialog at 85% of the device width explaining that marking content needs a
     * connection. Tapping outside does not close it; the OK button dismisses it. mContext must be
     * a BaseActivity.
     */
    public static void showDialogForOfflineReadUnreadContent(Context mContext) {
            final Dialog dialog = new Dialog(mContext, R.style.CustomDialogTheme);
            dialog.setContentView(R.layout.dialog_alert_round_ios);
            dialog.setCanceledOnTouchOutside(false);

            float total_width = ((BaseActivity) mContext).getDeviceWidth();
            int layoutWidth = (int) (total_width / 100.0f * 85);
            int layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            FrameLayout.LayoutParams layoutParams_mainLayout = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);

            FrameLayout cardview_container = dialog.findViewById(R.id.cardview_container);
            cardview_container.setLayoutParams(layoutParams_mainLayout);

            TextView titleTextView = dialog.findViewById(R.id.text_title);
            titleTextView.setText(mContext.getString(R.string.note_text));

            TextView subTitleTextView = dialog.findViewById(R.id.text_sub_title);
            subTitleTextView.setText(mContext.getString(R.string.internet_connection_mark_content));

            View ok_button = dialog.findViewById(R.id.textview_okay);
            ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

    }
    /**
     * Returns the configuration's orientation value, or 0 (Configuration.ORIENTATION_UNDEFINED)
     * when resources or configuration is null.
     */
    public static int getCurrentDeviceOrientation(Resources resources) {
        int orientation_value = 0;
        if(resources != null && resources.getConfiguration() != null) {
            orientation_value = resources.getConfiguration().orientation;
        }
        return orientation_value;
    }

    /**
     * Fills linearLayout with as many fixed-width tags as fit beside availwidth, replacing any
     * earlier tags. When the list is longer than fits, the last slot shows a count instead.
     * Tapping any tag opens the full list. A blank csvSubgroup hides the layout.
     */
    public static void setSubGroupTagData(final Context mContext, LinearLayout linearLayout, String csvSubgroup, int availwidth) {
        int tagCount;
        if(!TextUtils.isEmpty(csvSubgroup)) {
            tagCount = getMaxNumberOfTags(mContext, availwidth);

            String[] parsedSubgroup = csvSubgroup.split(",");
            ArrayList<String> tagsList = new ArrayList<>();
            if (parsedSubgroup.length > 0) {
                tagsList.addAll(Arrays.asList(parsedSubgroup));
            }
            boolean isAllTagCount;
            // tagCount is the number of slots drawn; it shrinks to the list size when everything
            // fits. If no slot fits (0 or less), no tag is drawn but the layout is still made
            // visible.
            if (tagsList.size() > tagCount) {
                isAllTagCount = true;
            } else {
                tagCount = tagsList.size();
                isAllTagCount = false;
            }


            // Clearing first keeps repeated binds, for example in recycled rows, from adding tags
            // twice.
            linearLayout.removeAllViews();
            for (int index = 0; index < tagCount; index++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_subgroup_tag, null);
                int width = UtilityFunctions.getDimensionInPixels(mContext, R.dimen.subgroup_tag_width);

                FrameLayout frameLayout = view.findViewById(R.id.fl_subgroup_tag);

                FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
                int margin_right_dp = UtilityFunctions.getDimensionInPixels(mContext, R.dimen.subgroup_tag_margin_right);
                flLayoutParams.setMargins(0, 0, margin_right_dp, 0);
                frameLayout.setLayoutParams(flLayoutParams);
                TextView tv_tag = view.findViewById(R.id.textview_subgroup_tag);
                tv_tag.setText(tagsList.get(index));
                // the last visible tag shows how many tags are hidden
                if (isAllTagCount && index == (tagCount - 1)) {
                    // The count includes the tag this slot replaces. With 6 tags and 3 slots, tags
                    // 1 and 2 are shown and the third slot reads "+4".
                    tv_tag.setText("+" + (tagsList.size() - tagCount + 1));
                }
                // Every tag opens the same dialog with the whole list, including the tags that
                // were not drawn.
                tv_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSubGroupDataDialog(mContext, tagsList);
                    }
                });

                linearLayout.addView(view);
            }

            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Integer division of the free width by one tag's width plus its right margin. A 1080 px
     * device, availwidth 300, tag 200 and margin 20 give 780 / 220 = 3. If availwidth exceeds the
     * device width, the result is negative.
     */
    private static int getMaxNumberOfTags(Context mContext, int availwidth) {
        int free_width = (int) ((BaseActivity) mContext).getDeviceWidth() - availwidth;

        return free_width / (UtilityFunctions.getDimensionInPixels(mContext, R.dimen.subgroup_tag_width) +
                UtilityFunctions.getDimensionInPixels(mContext, R.dimen.subgroup_tag_margin_right));
    }

    /**
     * Lists every sub-group in a dialog at 90% of the device width. Back and outside taps are
     * disabled, so only the close button dismisses it.
     */
    public static void showSubGroupDataDialog(final Context mContext, ArrayList<String> tagsList) {
        final Dialog subGroupDataDialog = new Dialog(mContext, R.style.CustomDialogTheme);

        subGroupDataDialog.setContentView( R.layout.dialog_filter_newsletter);
        subGroupDataDialog.setCancelable(false);

        subGroupDataDialog.setCanceledOnTouchOutside(false);

        float total_width = ((BaseActivity) mContext).getDeviceWidth();
        int childLayoutWidth = (int) (total_width / 100.0f * 90);
        int childLayoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams layoutParams_mainLayout = new FrameLayout.LayoutParams(childLayoutWidth, childLayoutHeight);

        FrameLayout mainLayout = subGroupDataDialog.findViewById(R.id.frame_layout_container);
        mainLayout.setLayoutParams(layoutParams_mainLayout);

        TextView tv_heading = subGroupDataDialog.findViewById(R.id.textview_heading);
        tv_heading.setMaxLines(2);
        tv_heading.setText(mContext.getString(R.string.sub_group_received_post));

        RecyclerView recyclerView_filter_by = subGroupDataDialog.findViewById(R.id.filter_label);
        recyclerView_filter_by.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        SubGroupDataAdapter adapter = new SubGroupDataAdapter(mContext);
        recyclerView_filter_by.setAdapter(adapter);
        adapter.onDataChanged(tagsList);

        TextView btn_ok = subGroupDataDialog.findViewById(R.id.btn_submit);
        btn_ok.setText(mContext.getString(R.string.close));
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subGroupDataDialog.dismiss();
            }
        });
        subGroupDataDialog.show();
    }


    /**
     * Compares the stored sub-group ids with the new ones. Null and empty arrays count as equal.
     * Arrays.equals is order-sensitive, so ["1","2"] against ["2","1"] counts as a change. On a
     * change, a flag is set and the restart dialog is posted to the UI thread. The new ids are not
     * stored here; updateSubGroupDataInPreferences does that.
     */
    public static void compareSubGroupData(final Context context, String[] userSubgroupList) {
        final String[] storedSubgroupList = AppPreference.getInstance(context).getUserSubGroupIdsData();
        // The first half treats a null array and an empty array as the same; Arrays.equals alone
        // would report null against an empty array as different.
        if(((storedSubgroupList == null || storedSubgroupList.length == 0) && (userSubgroupList == null || userSubgroupList.length == 0)) ||  Arrays.equals(storedSubgroupList, userSubgroupList)) {
            return;
        }else {
            AppPreference.getInstance(context).setUserSubGroupDataChanged(true);
            ((BaseActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialogForSubGroupDataUpdate(context);
                }
            });
        }
    }
    /**
     * Stores the given ids as the new baseline for later compareSubGroupData calls.
     */
    public static void updateSubGroupDataInPreferences(Context context, String[] userSubgroupList) {
        AppPreference.getInstance(context).setUserSubGroupIdsData(userSubgroupList);
    }

    /**
     * Shows a non-cancellable alert at 85% of the device width. Its OK button dismisses the dialog
     * and then restarts the app through BaseActivity, so there is no way to continue without
     * restarting.
     */
    public static void showAlertDialogForSubGroupDataUpdate(final Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_alert_round_corners);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        float total_width = ((BaseActivity) mContext).getDeviceWidth();
        int layoutWidth = (int) (total_width / 100.0f * 85);
        int layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        FrameLayout.LayoutParams layoutParams_mainLayout = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);

        FrameLayout cardview_container = dialog.findViewById(R.id.cardview_container);
        cardview_container.setLayoutParams(layoutParams_mainLayout);

        View alert_content = dialog.findViewById(R.id.layout_alert);
        TextView titleTextView = alert_content.findViewById(R.id.text_title);
        titleTextView.setText(mContext.getString(R.string.sub_group_update_msg));

        View ok_button = alert_content.findViewById(R.id.textview_okay);
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((BaseActivity) mContext).restartApplication();
            }
        });
        dialog.show();
    }

    /**
     * replaceFirst treats "file-" as a regular expression and removes its first occurrence
     * anywhere, not only at the start. So "a file-b" becomes "a b". Null or empty input gives "".
     */
    public static String removeFilePrefix(String documentTitle) {
        return !TextUtils.isEmpty(documentTitle) ? documentTitle.replaceFirst("file-","") : "";
    }

    /**
     * Only a positive timestamp counts as an end time; 0 and negative values mean none.
     */
    public static boolean hasEventEndTime(long rawTimestamp) {
        return rawTimestamp > 0;
    }

}
