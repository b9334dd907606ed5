/*
 * Runs a multi-step checkout whose screens are destinations of a navigation graph hosted in
 * nav_host_fragment, while this activity only drives the step indicator above them. onCreate
 * inflates the layout first, so the nav host exists when the destination listener is attached. It
 * then hands the cart ids from the launching intent to CheckoutViewModel.onLoad. Each destination
 * change restyles the receiver and payment steps, using setStepActive for the highlighted step.
 * The success destination hides the indicator entirely.
 */
package com.mm.myplatfo.presentation.activities

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import shop.app.core.domain.viewmodel.CheckoutViewModel
import app.main.core.presentation.activities.BaseActivity
import kotlinx.android.synthetic.main.activity_checkout.*
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CheckOutActivity : BaseActivity() {

    companion object {
        const val defaultIndex = 0
    }

    override val screenName: String = "Check Out"

    /**
     * Resolved on first access, which happens in onCreate when the cart ids are passed to onLoad.
     */
    private val checkOutViewModel: CheckoutViewModel by lazy {
        getViewModel<CheckoutViewModel>()
    }

    override fun onCreate(bundle: Bundle?){
        super.onCreate(bundle)
        setContentView(R.layout.activity_checkout)
        setFragmentInNavigation()
        // The caller must put the ids under the exact key "cart ids" as a Serializable list; they
        // are passed to onLoad unchanged.
        checkOutViewModel.onLoad(
                intent.getSerializableExtra("cart ids") as List<Long>)
        setUpActionBar()
    }

    private fun setUpActionBar(){
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled (false)
        tv_title.text = resources.getString(R.string.str_order)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setFragmentInNavigation(){
        // NavController also calls a newly added listener at once for the current destination, so
        // the indicator matches the first screen without extra setup.
        Navigation.findNavController(this,
                R.id.nav_host_fragment)
                .addOnDestinationChangedListener { _, nd, _ ->
                    when(nd.id){
                        // Receiver is the current step. Its connector is passed as null, so the
                        // line is recoloured only further down. Payment is reset to inactive so
                        // going back from payment undoes its highlight.
                        R.id.receiverInfoFragment -> {
                            setStepActive(
                                    findViewById(R.id.iv_receiver),
                                    findViewById(R.id.lbl_receiver),
                                    R.drawable.ic_user_round,
                                    null
                            )

                            // Payment step goes back to its inactive look
                            findViewById<ImageView>(R.id.iv_payment)
                                    .setImageResource(R.drawable.ic_payment_round_inactive)
                            val lblPayment = findViewById<TextView>(R.id.lbl_payment)
                            lblPayment.setTextColor(
                                    ContextCompat.getColor(applicationContext, R.color.colorGray))
                            lblPayment.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            findViewById<View>(R.id.view2)?.setBackgroundColor(
                                    ContextCompat.getColor(applicationContext, R.color.colorGray))
                        }
                        // Receiver is shown as completed: check icon and primary colour, but
                        // normal weight, so only the payment label stays bold.
                        R.id.paymentInfoFragment -> {
                            findViewById<ImageView>(R.id.iv_receiver)
                                    .setImageResource(R.drawable.ic_check_round_active)
                            val lblReceiver = findViewById<TextView>(R.id.lbl_receiver)
                            lblReceiver.setTextColor(
                                    ContextCompat.getColor(applicationContext, R.color.colorPrimary))
                            lblReceiver.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                            setStepActive(
                                    findViewById(R.id.iv_payment),
                                    findViewById(R.id.lbl_payment),
                                    R.drawable.ic_payment_round_active,
                                    findViewById(R.id.view2)
                            )
                        }
                        // The whole progress container is hidden because no step follows a
                        // successful order.
                        R.id.orderSuccessFragment -> {
                            findViewById<ConstraintLayout>(R.id.container_progress).visibility =
                            View.GONE
                        }

                    }
                }
    }

    /**
     * Marks one step as current: sets the given icon, makes the label primary and bold, and
     * colours the optional connector view when one is given.
     */
    fun setStepActive(ivStep: ImageView, tvStep: TextView, imageRes: Int,
                              viewStep: View?){
        ivStep.setImageResource(imageRes)
        tvStep.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        tvStep.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        viewStep?.setBackgroundColor(
                ContextCompat.getColor(applicationContext, R.color.colorPrimary))
    }

}
