/*
 * Hosts a WebView whose address comes from the intent. With a certain extra present, that URL is
 * loaded as given with the supplied title. With no URL, a decoded default page is loaded.
 * Otherwise the URL is encoded into a query carrying a channel id, the build number and the
 * Android release. UrlOverrideClient keeps navigation inside the WebView except for links with a
 * decoded prefix, which become an email intent. ProgressChromeClient drives the progress bar, and
 * the back key walks WebView history before closing.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.MailTo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DeviceInfo;
import app.core.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppWebViewActivity extends BaseActivity {

    // ///////////////////////////////////////////////////////////////////////////
    // Member variables
    // ///////////////////////////////////////////////////////////////////////////
    public WebView webView = null;
    public ProgressBar progressBar;

    // ///////////////////////////////////////////////////////////////////////////
    // Overrides (Activity / AppCompatActivity / ActionBarActivity)
    // ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // Back steps through page history first and closes the activity only when there is nothing
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView; requesting it afterwards
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.bl);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This value is replaced below when the title extra is present, and is used as the inner
        // URL of the query otherwise.
        String urlStr = getIntent().getStringExtra(StringDecoder.decode(""));
        String title1 = null;

        if (getIntent().hasExtra(StringDecoder.decode(""))) {
            urlStr = getIntent().getStringExtra(StringDecoder.decode(""));
            title1 = getIntent().getStringExtra(StringDecoder.decode(""));
            setTitle(title1);
        } else {
            if (urlStr == null) {
                urlStr = StringDecoder.decode("");
                setTitle(getResources().getString(R.string.a6l));
            } else {
                setTitle(getResources().getString(R.string.a1t));
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(""));
                SharedPreferences p = CleanApp.getPrefs();
                String cid = StringDecoder.decode("");
                // The channel id is taken from preferences first, then from manifest metadata,
                // then from a decoded default.
                String channelId = p.getString(cid, "");
                PackageManager pm = getPackageManager();
                if (TextUtils.isEmpty(channelId)) {
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(
                                getPackageName(), PackageManager.GET_META_DATA);
                        channelId = appInfo.metaData.getString(StringDecoder.decode(""));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                if (TextUtils.isEmpty(channelId)) {
                    channelId = StringDecoder.decode("");
                }
                // The channel id is saved only when that preference is still blank, so an earlier
                // stored value is never overwritten.
                if (TextUtils.isEmpty(p.getString(StringDecoder.decode(""), ""))) {
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = StringDecoder.decode("");
                    }
                    p.edit().putString(StringDecoder.decode(""), channelId)
                            .apply();
                }
                // Stays 0 if the package lookup fails, and 0 is then sent in the query.
                int appBuild = 0;
                try {
                    PackageInfo pInfo = pm.getPackageInfo(getApplication().getPackageName(), 0);
                    appBuild = pInfo.versionCode;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                String query = "";
                try {
                    // If the decoded charset name is rejected, query stays blank and the final URL
                    // is just the decoded prefix.
                    String encodedUrl = URLEncoder.encode(urlStr, StringDecoder.decode(""));
                    int coreCount = DeviceInfo.cachedCoreCount;
                    query = StringDecoder.decode("") + encodedUrl
                            + StringDecoder.decode("") + channelId
                            + StringDecoder.decode("") + appBuild
                            + StringDecoder.decode("") + Build.VERSION.RELEASE;
                } catch (UnsupportedEncodingException ignored) {
                }
                // The final address is the decoded prefix followed by the query built above.
                urlStr = sb.append(query).toString();
            }
        }

        webView = (WebView) findViewById(R.id.aja);
        progressBar = (ProgressBar) findViewById(R.id.a50);
        progressBar.setMax(100);
        // Both clients are attached before loadUrl, so the first load already reports progress and
        // goes through the override rules.
        webView.setWebViewClient(new UrlOverrideClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        try {
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        webView.loadUrl(urlStr);
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and the reference is cleared so the
        // destroyed view is not reused.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackEvent(
                StringDecoder.decode(""));
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Classes
    // ///////////////////////////////////////////////////////////////////////////
    public class UrlOverrideClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bar is reset at the start of every intercepted navigation.
            progressBar.setProgress(0);
            // Matching links are parsed with MailTo, and their recipient, subject, cc and body are
            // copied into a new intent. The page is then reloaded instead of navigating.
            if (url.startsWith(StringDecoder.decode(""))) {
                MailTo mailTo = MailTo.parse(url);
                Intent emailer = new Intent(StringDecoder.decode(""));
                emailer.setType(StringDecoder.decode(""));
                emailer.putExtra(StringDecoder.decode(""),
                        new String[]{mailTo.getTo()});
                emailer.putExtra(StringDecoder.decode(""), mailTo.getSubject());
                emailer.putExtra(StringDecoder.decode(""), mailTo.getCc());
                emailer.putExtra(StringDecoder.decode(""),
                        mailTo.getBody());
                startActivity(emailer);
                view.reload();
            } else {
                // Every other link is loaded in this same WebView; returning true tells the
                // WebView the app has already handled the URL.
                view.loadUrl(url);
            }
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            progressBar.setProgress(newProgress);
            // Once loading reaches 100, the bar is set back to 0 so it empties when the page
            // finishes.
            if (newProgress == 100) {
                progressBar.setProgress(0);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
