/*
 * Drives the app's home screen. On creation it shows a terms and privacy consent dialog unless
 * acceptance is already stored, asks for storage permissions, may show a forced update prompt,
 * starts Player_Service, loads a bottom banner and a top strip of native ads, and wires the menu
 * buttons to store, share and policy links. Choices from the options list arrive in
 * onItemSelected, and back presses and one menu choice both open the shared exit dialog. The
 * storage request uses code 1, which onRequestPermissionsResult matches. A denial there shows
 * newsDialog, so onCreate must have built that dialog before any result arrives.
 */
package com.fensabex.hdxplayer.allformatvidplayer2021.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdScrollView
import com.facebook.ads.NativeAdView
import com.facebook.ads.NativeAdsManager
import com.fensabex.hdxplayer.allformatvidplayer2021.R
import com.fensabex.hdxplayer.allformatvidplayer2021.utils.Player_Service

import androidx.appcompat.app.AppCompatActivity

import j.b.b.a.a.e
import j.b.b.a.a.f
import j.b.b.a.a.h_2
import app.video.AdsManager
import app.ads.AdsClient
import app.ads.AdsRetrofit
import app.search.BannerAdListener
import app.search.ExitDialogListener
import app.search.InterstitialNavListener
import app.search.LastThankYouClickListener
import app.search.PolicyListener
import app.search.RateAppListener
import app.search.MarketRateListener
import app.ui.options.OptionAdapter
import app.util.MediaUtils
import PolicyButtonListener

/**
 * Implements OptionAdapter.OptionSelectListener, so the options list reports taps to
 * onItemSelected by position.
 */
class Main_Activity : AppCompatActivity(), OptionAdapter.OptionSelectListener {
    /**
     * Set to the application context in onCreate and used for the permission checks and the result
     * toasts; being lateinit, reading it before onCreate throws.
     */
    lateinit var context: Context
    /**
     * Built in onCreate but shown only when the storage permission request is denied.
     */
    lateinit var newsDialog: AlertDialog
    lateinit var activity: Activity
    /**
     * Asks for up to five native ads, using the FBADSNATIVE preference as the placement id.
     */
    lateinit var adsManager: NativeAdsManager
    /**
     * Assigned only inside onAdsLoaded, so it stays uninitialised until a load succeeds.
     */
    lateinit var adsScrollView: NativeAdScrollView
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Read once and reused for the HTML parsing, ripple tint and permission branches below.
        val currentApiVersion = Build.VERSION.SDK_INT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        AdsRetrofit.client
        // Both URL arguments are the same policy address; the returned object is configured field
        // by field before the accepted check decides whether any dialog is built.
        val policyDialog = l.a.a.a.b(
            this,
            "https://privacy.example/policy",
            "https://privacy.example/policy"
        )
        policyDialog.n = PolicyListener(this)
        // Each added string becomes one row of the policies list, in the order added.
        policyDialog.m.add("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:")
        policyDialog.m.add("Protecting your privacy is important to us. We hope the following statement will help you understand how Northwind Studio deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)")
        policyDialog.m.add("1. Your prior permission.")
        policyDialog.m.add("2. By the applicable law within or outside your country of residence, legal process, litigation requests.")
        policyDialog.m.add("3. By requests from public and governmental authorities.")
        policyDialog.m.add("2. Ad Networks and Cross Promotion Ads_Constant\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or Northwind Studio while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or free_share any of your personal identification information to display ads.")
        policyDialog.m.add("Privacy Policy Changes.")
        policyDialog.m.add("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.")
        policyDialog.b = Color.parseColor("#222222")
        policyDialog.f = ContextCompat.getColor(this, R.color.colorPrimary)
        policyDialog.k = "Terms of Service"
        // The brace placeholders in this text are turned into markup when the subtitle is built
        // below.
        policyDialog.l = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}."
        // When netKhirrPoliciesAccepted is stored as true, the listener's onPolicyAccepted is
        // called at once with false and no dialog is inflated; otherwise the whole dialog is
        // built.
        if (policyDialog.p.getBoolean("netKhirrPoliciesAccepted", false)) {
            policyDialog.n?.onPolicyAccepted(false)
        } else {
            val builder = AlertDialog.Builder(policyDialog.r)
            val layout = policyDialog.r.layoutInflater.inflate(R.layout.net_khirr_dialog_privacy_policies, null)
            layout.findViewById<RelativeLayout>(R.id.container).setBackgroundColor(policyDialog.a)
            val titleView = layout.findViewById<TextView>(R.id.termsOfServiceTitle)
            titleView.text = policyDialog.k
            layout.findViewById<TextView>(R.id.termsOfServiceTitle).setTextColor(policyDialog.b)
            val subtitleView = layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView)
            // placeholders in the subtitle become HTML tags and links
            val body = policyDialog.l
                .replace("{accept}", policyDialog.r.getString(R.string.net_khirr_accept))
                .replace("{privacy}", "<a href=\"https://privacy.example/policy\">")
                .replace("{/privacy}", "</a>")
                .replace("{terms}", "<a href=\"https://privacy.example/policy\">")
                .replace("{/terms}", "</a>")
                .replace("{", "<")
                .replace("}", ">")
            // Specific placeholders are replaced before the generic brace swap, so {terms}Terms of
            // Service{/terms} becomes an anchor around that text, while any other pair such as
            // {b}x{/b} becomes <b>x</b>. Done in the other order, the specific names would turn
            // into unknown tags. The flagged form is used on N and later, the one-argument form
            // before.
            val spanned: Spanned = if (currentApiVersion >= Build.VERSION_CODES.N) {
                Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(body)
            }
            subtitleView.text = spanned
            // LinkMovementMethod makes the anchors respond to taps; without it the links would
            // only render as coloured text.
            subtitleView.movementMethod = LinkMovementMethod.getInstance()
            layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setLinkTextColor(policyDialog.d)
            layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setTextColor(policyDialog.c)
            layout.findViewById<TextView>(R.id.acceptTextView).setTextColor(policyDialog.g)
            val acceptButton: View? = layout.findViewById<RelativeLayout>(R.id.acceptButton)
            val acceptColor = policyDialog.f
            // The accept background may be null or of another drawable type. Only ripple, plain
            // colour and gradient backgrounds are tinted; any other type keeps its own colour. The
            // ripple is tinted with a MULTIPLY filter.
            if (acceptButton != null && acceptButton.background != null) {
                if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP && acceptButton.background is RippleDrawable) {
                    (acceptButton.background as RippleDrawable).setColorFilter(acceptColor, PorterDuff.Mode.MULTIPLY)
                } else if (acceptButton.background is ColorDrawable) {
                    (acceptButton.background as ColorDrawable).color = acceptColor
                } else if (acceptButton.background is GradientDrawable) {
                    (acceptButton.background as GradientDrawable).setColor(acceptColor)
                }
            }
            val acceptText = layout.findViewById<TextView>(R.id.acceptTextView)
            acceptText.text = policyDialog.h
            val cancelText = layout.findViewById<TextView>(R.id.cancelTextView)
            cancelText.text = policyDialog.i
            layout.findViewById<TextView>(R.id.cancelTextView).setTextColor(policyDialog.j)
            // Both buttons share PolicyButtonListener; accept is given 0 and cancel 1.
            layout.findViewById<RelativeLayout>(R.id.acceptButton).setOnClickListener(PolicyButtonListener(0, policyDialog))
            layout.findViewById<RelativeLayout>(R.id.cancelButton).setOnClickListener(PolicyButtonListener(1, policyDialog))
            val policiesList = layout.findViewById<RecyclerView>(R.id.policiesRecyclerView)
            policiesList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // A new adapter is made on each build, and its list is cleared before the policy
            // strings are added, so it holds exactly those strings in insertion order.
            policyDialog.q = l.a.a.a.a(policyDialog.e)
            policiesList.adapter = policyDialog.q
            val policiesAdapter = policyDialog.q
            if (policiesAdapter != null) {
                policiesAdapter.c.clear()
                policiesAdapter.c.addAll(policyDialog.m)
            }
            builder.setView(layout)
            // Not cancelable, so back presses and outside taps do not dismiss it.
            builder.setCancelable(false)
            policyDialog.o = builder.show()
        }

        context = applicationContext
        activity = this
        // Permissions are requested at runtime only above Lollipop, and only when both write and
        // read are not granted; code 1 is the request code that onRequestPermissionsResult
        // handles.
        if (currentApiVersion > Build.VERSION_CODES.LOLLIPOP) {
            val writePermission =
                ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
            val readPermission =
                ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)
            if (writePermission != PackageManager.PERMISSION_GRANTED &&
                readPermission != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE),
                    1
                )
            }
        }
        // The update prompt appears only when APP_IS_ACTIVE holds exactly "0"; a missing key skips
        // it.
        val appActive = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("APP_IS_ACTIVE", "")
        if (appActive == "0") {
            val newPackage = MediaUtils.loadStringPreference(
                applicationContext,
                "APP_NEW_PACKAGE", ""
            )
            val updateMsg = MediaUtils.loadStringPreference(
                applicationContext,
                "APP_UPDATE_MASSAGE", ""
            )
            // The stored message becomes the title. The dialog cannot be cancelled, so Update is
            // its only way out; that button hands the stored APP_NEW_PACKAGE value to
            // MarketRateListener.
            val updateDialogBuilder = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
            updateDialogBuilder.setTitle(updateMsg)
            updateDialogBuilder.setPositiveButton("Update", MarketRateListener(this, newPackage))
            updateDialogBuilder.setCancelable(false)
            updateDialogBuilder.show()
        }
        // Player_Service is started on every creation, whatever the consent or permission outcome.
        startService(Intent(this, Player_Service::class.java))
        // The banner is built only when AdsManager.checkInterNet reports a connection.
        if (AdsManager.checkInterNet(this)) {
            val banner = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("BANNER", "")
            val bottom_adsLayout = findViewById<RelativeLayout>(R.id.bottom_adsview)
            // AdsClient.instance is created on first use and then shared by later calls.
            if (AdsClient.instance == null) {
                AdsClient.instance = AdsClient()
            }
            val adRequest: e = AdsClient.instance.getAdConfig()
            val adView = h_2(this)
            // The ad unit id comes from the BANNER preference. The view gets the request from
            // getAdConfig and is attached to bottom_adsview, and only then is BannerAdListener set
            // with that container.
            adView.setAdSize(f.f)
            adView.setAdUnitId(banner)
            adView.a(adRequest)
            bottom_adsLayout.addView(adView)
            adView.setAdListener(BannerAdListener(this, bottom_adsLayout))
        }
        val fbads_native = getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("FBADSNATIVE", "")
        adsManager = NativeAdsManager(this, fbads_native, 5)
        // Each successful load adds a new scroll view of 300-height native ads to top_adsView;
        // errors are ignored and leave that area unchanged.
        adsManager.setListener(object : NativeAdsManager.Listener {
            override fun onAdsLoaded() {
                adsScrollView =
                    NativeAdScrollView(
                        this@Main_Activity,
                        adsManager,
                        NativeAdView.Type.HEIGHT_300
                    )
                val nativeAdContainer =
                    findViewById<LinearLayout>(R.id.top_adsView)
                nativeAdContainer.addView(adsScrollView)
            }

            override fun onAdError(adError: AdError) {}
        })
        adsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL)
        // Built here but shown only from onRequestPermissionsResult after a denial.
        newsDialog = AlertDialog.Builder(this).create()
        newsDialog.setTitle("What's new ")
        newsDialog.setMessage("We update the Terms & Privacy, by clicking OK to confirm your agreement.")
        val privacyPolicy = findViewById<ImageView>(R.id.privacy_policy)
        val moreApps = findViewById<ImageView>(R.id.more_linear)
        newsDialog.setButton(
            "OK",
            DialogInterface.OnClickListener { _, _ ->
                newsDialog.dismiss()
            })
        // This second setButton call fills the same button slot, so pressing OK dismisses the
        // dialog and also finishes the activity.
        newsDialog.setButton(
            "OK", DialogInterface.OnClickListener { _, _ ->
                newsDialog.dismiss()
                finish()
            })
        // Opens the policy address in whatever app handles web links.
        privacyPolicy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/policy")
                )
            )
        }
        // Uses the market scheme with this app's package name, while rate and share use the https
        // store URL.
        moreApps.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        }
        findViewById<View>(R.id.rate_linear).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        // Shares the https store link as plain text through a chooser, with a fixed subject.
        findViewById<View>(R.id.share_linear).setOnClickListener {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            val storeLink =
                "https://play.google.com/store/apps/details?id=$packageName"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "HD Video Player")
            sendIntent.putExtra(Intent.EXTRA_TEXT, storeLink)
            startActivity(Intent.createChooser(sendIntent, "Share using"))
        }
        // The start button's behaviour lives in InterstitialNavListener, which is given this
        // activity.
        findViewById<View>(R.id.start_linear).setOnClickListener(InterstitialNavListener(this))
    }

    /**
     * Maps positions to actions. Position 1 shares the store link, 2 opens a developer page URL
     * built from the package name, 3 opens the privacy policy, and 5 shows the exit dialog.
     * Positions 0 and 4, and any other value, do nothing.
     */
    override fun onItemSelected(position: Int) {
        var uri: Uri
        var i: Intent
        when (position) {
            0 -> {
            }
            1 -> {
                i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                val storeLink =
                    "https://play.google.com/store/apps/details?id=$packageName"
                i.putExtra(Intent.EXTRA_SUBJECT, "HD Video Player")
                i.putExtra(Intent.EXTRA_TEXT, storeLink)
                i = Intent.createChooser(i, "Share using")
                startActivity(i)
            }
            2 -> {
                uri = Uri.parse("http://play.google.com/store/apps/dev?id=$packageName")
                i = Intent(Intent.ACTION_VIEW, uri)
                startActivity(i)
            }
            3 -> {
                AdsRetrofit.client
                uri = Uri.parse("https://privacy.example/policy")
                i = Intent(Intent.ACTION_VIEW, uri)
                startActivity(i)
            }
            4 -> {
            }
            5 -> showExitDialog()
        }
    }

    /**
     * Back never finishes the activity directly; it always opens the exit dialog, and that
     * dialog's listeners decide what happens next.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1, sent from onCreate, is handled. Full success shows a toast. Any
        // other outcome shows a denial toast and then newsDialog, whose OK finishes the activity.
        when (requestCode) {
            1 -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                )
                    Toast.makeText(
                        context,
                        "Permission Granted, Now you can access Write External Storage.",
                        Toast.LENGTH_SHORT
                    ).show() else {
                    Toast.makeText(
                        context,
                        "Permission Denied, You cannot access Write External Storage.",
                        Toast.LENGTH_SHORT
                    ).show()
                    newsDialog.show()
                }
            }
        }
    }

    /**
     * Builds a new full-screen dialog each time it is called. The rate, no and close views get
     * listeners that hold this activity, and the rate and close listeners also get the dialog
     * itself.
     */
    fun showExitDialog() {
        val myDialog = Dialog(this)
        // The transparent window background lets the exit_dialog layout draw its own shape over
        // the activity.
        myDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancelable, so back or an outside tap dismisses it without any of the three listeners
        // running.
        myDialog.setCancelable(true)
        myDialog.setContentView(R.layout.exit_dialog)
        val rateButton = myDialog.findViewById<TextView>(R.id.positive_btn)
        val noButton = myDialog.findViewById<TextView>(R.id.negative_button)
        val closeText = myDialog.findViewById<TextView>(R.id.text_app_no)
        // Match-parent size makes the window fill the screen, so the layout controls the visible
        // card's placement.
        myDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rateButton.setOnClickListener(RateAppListener(this, myDialog))
        noButton.setOnClickListener(LastThankYouClickListener(this))
        closeText.setOnClickListener(ExitDialogListener(this, myDialog))
        myDialog.show()
    }
}
