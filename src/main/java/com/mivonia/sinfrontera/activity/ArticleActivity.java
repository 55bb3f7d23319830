package com.mivonia.sinfrontera.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.mivonia.sinfrontera.R;
import com.mivonia.sinfrontera.databinding.ActivityArticleBinding;
import com.mivonia.sinfrontera.util.ApiEndPoint;

/**
 * Shows one news article: the "title" extra in the toolbar and the site's page for the "slug"
 * extra in the web view, with the progress bar shown until the page has loaded.
 */
public class ArticleActivity extends AppCompatActivity {

    private ActivityArticleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle(getIntent().getStringExtra("title"));

        binding.PbxArticle.setVisibility(View.VISIBLE);
        binding.wvArticle.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.PbxArticle.setVisibility(View.GONE);
            }
        });
        binding.wvArticle.loadUrl(ApiEndPoint.URL_NET + "noticia/" + getIntent().getStringExtra("slug"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button shows a close icon, so it finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
