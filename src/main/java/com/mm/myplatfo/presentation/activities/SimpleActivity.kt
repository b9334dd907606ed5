/*
 * Shows a toolbar titled from the intent and a single fragment chosen by a Type value.
 * createIntent packs the title and type, and onCreate reads both back: the title for the toolbar
 * and the type to pick ArticleDetailFragment or BrandsListFragment. The chosen fragment is then
 * added to main_container.
 */
package com.mm.myplatfo.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.main.core.presentation.activities.BaseActivity
import app.shop.core.ui.common.BrandsListFragment
import app.shop.core.ui.fragment.ArticleDetailFragment
import shop.app.core.presentation.fragment.BaseFragment
import kotlinx.android.synthetic.main.activity_simple.*
import mm.com.remax.R

class SimpleActivity : BaseActivity() {

    enum class Type {
        ARTICLES,
        BRANDS
    }

    override val screenName: String = ""

    companion object {
        /**
         * The title may be null, which leaves the toolbar title empty. The enum is stored as a
         * Serializable extra.
         */
        fun createIntent(context: Context?, title: String?, type: Type): Intent{
            return Intent(context, SimpleActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("type", type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)
        setupActionBar()
        initContainerFragment()
    }

    private fun setupActionBar(){
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled (false)
        tv_title.text = intent.getStringExtra("title")
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initContainerFragment(){
        val transaction = supportFragmentManager.beginTransaction()
        // The type extra must be present, because it is cast to Type without a null check. Adding
        // a new enum constant makes this when fail to compile until it is handled.
        val fragment: BaseFragment = when(intent.getSerializableExtra("type") as Type){
            Type.ARTICLES -> ArticleDetailFragment()
            Type.BRANDS -> BrandsListFragment()
        }
        transaction.add(R.id.main_container, fragment)
        transaction.commit()
    }

}
