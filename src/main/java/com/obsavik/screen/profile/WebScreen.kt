/*
 * Shows a web page in a WebView. The page address comes as a string resource id in the "url"
 * argument, and a progress bar shows while each page loads.
 */
package com.obsavik.screen.profile

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.obsavik.R

class WebScreen : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.web_screen, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing key both give -1, and then the WebView is neither set up
        // nor given a page.
        val url = arguments?.getInt("url", -1) ?: -1
        if (url == -1) {
            return
        }

        requireView().findViewById<WebView>(R.id.web_content).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_content).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This callback can run after the fragment's view is gone, so the safe calls skip
                // the update instead of throwing.
                this@WebScreen.view?.findViewById<ProgressBar>(R.id.web_loader)?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@WebScreen.view?.findViewById<ProgressBar>(R.id.web_loader)?.visibility = View.VISIBLE
            }
        }
        // getString turns the resource id into the URL text before loading.
        requireView().findViewById<WebView>(R.id.web_content).loadUrl(getString(url))
    }
}
