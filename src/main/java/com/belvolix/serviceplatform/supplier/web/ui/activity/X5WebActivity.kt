package com.belvolix.serviceplatform.supplier.web.ui.activity

import android.os.Bundle
import com.belvolix.serviceplatform.supplier.web.R
import com.belvolix.serviceplatform.supplier.web.databinding.WebActivityBinding
import com.belvolix.serviceplatform.supplier.web.ui.fragment.X5WebFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * H5 container: shows webFragment (made by X5WebContextListener) with the "webExtras" JSON
 * it was started with.
 */
@AndroidEntryPoint
class X5WebActivity : Hilt_X5WebActivity() {

    lateinit var webFragment: X5WebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a re-creation the fragment manager restores the fragment it already holds.
        if (savedInstanceState != null) {
            webFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as X5WebFragment
        } else {
            webFragment.arguments = Bundle().apply {
                putString("webExtras", intent.getStringExtra("webExtras"))
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, webFragment)
                .commit()
        }
    }
}
