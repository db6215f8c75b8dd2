/*
 * Final share screen for a saved creation. It shows the saved image, offers share actions, and
 * lists other apps to share. onCreate binds the views and then calls setupViews, which creates the
 * cache and preference helpers and then runs showPreview and loadApps. The preview bitmap and
 * path, and the file behind each share, are taken from static fields of the editor the intent
 * extras point to. The app list comes from a cached JSON file, or from a Retrofit call whose reply
 * is written to that cache. Both paths end in showAppsFromJson, which parses the JSON and fills
 * the horizontal RecyclerView.
 */
package talvelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.photoframe.echomirrorblendphotoeditor.R;
import com.photoframe.echomirrorblendphotoeditor.ShareAppAdapter;
import com.photoframe.echomirrorblendphotoeditor.adlib.NativeAdLoader;
import com.photoframe.echomirrorblendphotoeditor.api.ApiClient;
import com.photoframe.echomirrorblendphotoeditor.api.AppApiService;
import com.photoframe.echomirrorblendphotoeditor.model.ShareAppItem;
import com.photoframe.echomirrorblendphotoeditor.model.ShareAppResponse;
import com.photoframe.echomirrorblendphotoeditor.util.AppPreferences;
import com.photoframe.echomirrorblendphotoeditor.util.FileCache;
import com.photoframe.echomirrorblendphotoeditor.util.SBApp;

import echoeffect.EchoMirrorActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import quotemaker.QuoteMakerActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ImageSaveFinalActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Asks the content resolver for the Uri. If no cursor comes back, the Uri's own path is used;
     * otherwise the MediaStore DATA column of the first row is read and the cursor is closed.
     */
    private String getFilePathFromUri(Uri uri) {
        String filePath;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            filePath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
            cursor.close();
        }
        return filePath;
    }

    /**
     * Wraps the base context with Calligraphy so that fonts set up through that library apply to
     * the views this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    ImageView previewView, instagramButton, whatsappButton, facebookButton, shareMoreButton;
    TextView pathText;

    /**
     * Needs the ButterKnife-bound fields (nativeAdContainer, mRecyclerView, progress) already set.
     * pathText, app, fileCache and prefs are assigned before showPreview and loadApps, which use
     * them.
     */
    void setupViews() {

        new NativeAdLoader(this,nativeAdContainer);

        pathText = findViewById(R.id.ic_path);
        app = (SBApp) getApplication();
        fileCache = new FileCache(getApplicationContext());

        prefs = new AppPreferences(this);

        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        showPreview();
        loadApps();
    }

    Bitmap previewBitmap;

    /**
     * Hides the progress bar first, so it is hidden whichever branch follows. Strings such as
     * "null", "" or "[]" leave the list unchanged. Malformed JSON makes the JSONArray constructor
     * throw, and that is caught and printed. Otherwise Gson maps the text to ShareAppItem objects,
     * and each call builds a new adapter.
     */
    public void showAppsFromJson(String jsonResponse) {
        progress.setVisibility(View.GONE);
        try {

            if (!jsonResponse.equals(null) && !jsonResponse.equals("null") && !jsonResponse.equals("") && jsonResponse.length() >= 1 && !jsonResponse.equals("[]")) {

                Gson googleJson = new Gson();
                JSONArray jsonArray = new JSONArray(jsonResponse);
                // An anonymous TypeToken subclass keeps the generic List<ShareAppItem> type at
                // runtime so Gson can build typed items.
                Type listType = new TypeToken<List<ShareAppItem>>() {

                }.getType();
                shareApps = googleJson.fromJson(jsonArray.toString(), listType);

                if (shareApps != null && shareApps.size() > 0) {
                    // The app list is shown in a new random order each time it is displayed.
                    Collections.shuffle(shareApps);
                    Collections.shuffle(shareApps);
                    shareAdapter = new ShareAppAdapter(ImageSaveFinalActivity.this, shareApps,1, app);
                    mRecyclerView.setAdapter(shareAdapter);
                } else {
                    progress.setVisibility(View.GONE);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the intent in a fixed order: isFromPortrait 1, isFromPortrait 2, a savedQuoteUrl
     * extra, isFromEchoMirror 1, and otherwise ImageEditingActivity. Example: isFromPortrait 2
     * together with savedQuoteUrl shows the dual-frame image, because that check comes first. Only
     * the quote branch reads its path from the intent; the others read a static field.
     */
    void showPreview(){
        previewView = findViewById(R.id.iv_Show_Image);
        String path = "";
        if(getIntent().getIntExtra("isFromPortrait",0) == 1){
            previewBitmap = PortraitPhotoFrameActivity.savedBitmap;
            previewView.setImageBitmap(previewBitmap);
            path = PortraitPhotoFrameActivity.savedPath;
        }else if(getIntent().getIntExtra("isFromPortrait",0) == 2){
            previewBitmap = DualPhotoFramesActivity.savedBitmap;
            previewView.setImageBitmap(previewBitmap);
            path = DualPhotoFramesActivity.savedPath;
        }else if(getIntent().getStringExtra("savedQuoteUrl")!=null){
            previewBitmap = QuoteMakerActivity.savedBitmap;
            previewView.setImageBitmap(previewBitmap);
            path = getIntent().getStringExtra("savedQuoteUrl");
        }else if(getIntent().getIntExtra("isFromEchoMirror",0) == 1){
            previewBitmap = EchoMirrorActivity.savedBitmap;
            previewView.setImageBitmap(previewBitmap);
            path = EchoMirrorActivity.savedPath;
        } else{
            previewBitmap = ImageEditingActivity.savedBitmap;
            previewView.setImageBitmap(previewBitmap);
            path = ImageEditingActivity.savedPath;
        }
        pathText.setText(path);
    }

    FileCache fileCache;
    AppPreferences prefs;

    /**
     * Serves as both the refresh key in AppPreferences and the cache file's base name, giving
     * <cache dir>/more_apps.json.
     */
    public String cacheFileName = "more_apps";
    String jsonFilePath;
    ArrayList<ShareAppItem> shareApps;

    /**
     * Goes to the network when the preferences say a refresh is due or the cache file is missing.
     * A cached file that is null, empty or "[]" also falls back to fetchApps, so an empty cache is
     * never displayed.
     */
    void loadApps() {
        jsonFilePath = fileCache.getCacheDirPath() + "/" + cacheFileName + ".json";
        if (prefs.shouldRefresh(cacheFileName) || !fileCache.exists(jsonFilePath)) {
            fetchApps();
        } else {
            String jsonStr = fileCache.readText(jsonFilePath);
            if (jsonStr != null && !jsonStr.equals("") && jsonStr.length() > 0 && !jsonStr.equals("[]")) {
                showAppsFromJson(jsonStr);
            } else {
                fetchApps();
            }
        }

    }

    ShareAppAdapter shareAdapter;
    RecyclerView mRecyclerView;
    ProgressBar progress;
    SBApp app;
    NativeAdLayout nativeAdContainer;


    /**
     * ButterKnife.bind must come before setupViews, because setupViews and the code it calls use
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save_final);

        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        textView.setText("Share Creation");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setupViews();

    }

    AppApiService apiService;

    /**
     * Builds the service and queues the request asynchronously, sending this app's package name.
     * Retrofit on Android delivers the callbacks on the main thread, so they may change views
     * directly.
     */
    public void fetchApps() {
        apiService = ApiClient.createService(AppApiService.class,
                "http://moreapps.example/webservice/");

        Call<ShareAppResponse> call = apiService.getMoreApps(getPackageName());

        call.enqueue(new Callback<ShareAppResponse>() {
            @Override
            public void onResponse(Call<ShareAppResponse> call, Response<ShareAppResponse> response) {

                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    shareApps = response.body().getApps();
                    Log.e("Success", new Gson().toJson(response.body()));

                    // Rebuilds the cache path because this callback can run even when loadApps did
                    // not set it.
                    jsonFilePath = fileCache.getCacheDirPath() + "/" + cacheFileName + ".json";

                    prefs.markRefreshed(cacheFileName, 0.5f);
                    // The reply is cached first and then shown through the same JSON text, so
                    // fresh and cached data go through the same parsing in showAppsFromJson.
                    fileCache.writeText(jsonFilePath, new Gson().toJson(response.body().getApps()));
                    showAppsFromJson(new Gson().toJson(response.body().getApps()));
                } else {
                    // On an HTTP error or a network failure the spinner is hidden and no list is
                    // shown; the cache and the refresh mark stay as they were.
                    progress.setVisibility(View.GONE);
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));

                }
            }

            @Override
            public void onFailure(Call<ShareAppResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The result is set before finish so the caller receives RESULT_OK; app.onScreenExit(1) runs
     * after that.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
        app.onScreenExit(1);
    }

    Uri shareUri;

    /**
     * The file to share is chosen in this order: imagePath extra (resolved through
     * getFilePathFromUri), savedQuoteUrl, isFromPortrait 1, isFromPortrait 2, isFromEchoMirror 1,
     * and otherwise ImageEditingActivity. This differs from showPreview, which does not check
     * imagePath at all. FileProvider wraps the file in a content Uri for the receiving app.
     */
    @Override
    public void onClick(View view) {
        // Builds a share intent for the saved image and sends it to the chosen app
        String text = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name) + "App" + "\n\nDownload app now to make awesome image !" + "\n\n" + " https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

        shareUri = FileProvider.getUriForFile(
                this,
                "com.photoframe.echomirrorblendphotoeditor.provider", getIntent().getStringExtra("imagePath")!=null?new File(getFilePathFromUri(Uri.parse(getIntent().getStringExtra("imagePath")))):getIntent().getStringExtra("savedQuoteUrl")!=null? new File(getIntent().getStringExtra("savedQuoteUrl")):getIntent().getIntExtra("isFromPortrait",0)==1 ? new File(PortraitPhotoFrameActivity.savedPath):getIntent().getIntExtra("isFromPortrait",0)==2 ? new File(DualPhotoFramesActivity.savedPath):getIntent().getIntExtra("isFromEchoMirror",0)==1 ? new File(EchoMirrorActivity.savedPath):new File(ImageEditingActivity.savedPath));
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

        // Each of the three direct buttons pins the intent to one app package. If that app is
        // missing, startActivity throws, the exception is caught, and a toast is shown. The fourth
        // button opens a system chooser instead.
        switch (view.getId()) {
            case R.id.iv_facebook:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

    /**
     * Like FrameList, a RESULT_OK under request code 111 finishes this screen with RESULT_OK so
     * the success passes on to the caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                setResult(Activity.RESULT_OK);
                finish();
                return;
        }
    }
}
