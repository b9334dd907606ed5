/*
 * Two server-backed list screens built on one base. SimpleListActivity sets up the shared layout
 * and toolbar and turns each DataWrapper reply into its data or a message; SimpleRowAdapter binds
 * any item list to item_simple_row rows through bind and click functions passed in. The
 * notification and contact screens observe their view models and install a fresh adapter for each
 * successful list. A tapped notification fetches its detail and shows it in a dialog; a tapped
 * contact opens the dialer, a mail app or a viewer by contact type.
 */
package com.mm.myplatfo.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.main.core.presentation.activities.BaseActivity
import app.main.core.utils.ImageLoaderHelper
import app.mobile.client.domain.viewmodels.NotificationViewModel
import app.mobile.client.domain.viewmodels.ServiceViewModel
import com.bumptech.glide.Glide
import com.mm.myplatfo.data.dataobject.models.Contact
import com.mm.myplatfo.data.dataobject.models.ContactType
import com.mm.myplatfo.data.dataobject.models.Notification
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import kotlinx.android.synthetic.main.activity_simple_list.*
import kotlinx.android.synthetic.main.item_simple_row.view.*
import mm.com.remax.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A list screen with the toolbar's back and a title. */
open class SimpleListActivity(private val titleRes: Int) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_list)
        setSupportActionBar(toolbar)
        // The title is shown in tv_title, so the action bar's own title is turned off; !! relies
        // on the action bar set on the line above.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        tv_title.setText(titleRes)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /** A reply's data when it succeeded; a failure is shown as a message. */
    fun <T> dataOf(reply: DataWrapper<T>): T? {
        // SUCCESS returns the data, which may itself be null; ERROR and SESSION_EXPIRED show the
        // server's logMessage; a null status shows nothing; any other status shows the generic
        // connection error.
        when (reply.status) {
            Status.SUCCESS -> return reply.data
            Status.ERROR, Status.SESSION_EXPIRED -> showMessage(reply.logMessage.orEmpty())
            null -> {}
            else -> showMessage(R.string.error_connection)
        }
        // Every branch except SUCCESS ends here, so callers chain ?. and skip their work.
        return null
    }
}

/** Rows of an icon, a title and a text; a tap hands the row's item on. */
class SimpleRowAdapter<T>(
    private val items: List<T>,
    private val bind: (View, T) -> Unit,
    private val click: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * The holder has no fields: bind reaches the row's views through itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_simple_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, items[position])
        // The click reads the item by the position captured at bind time; the list is fixed when
        // the adapter is built.
        holder.itemView.setOnClickListener { click(items[position]) }
    }
}

/** The notifications from the server; a tap shows that notification's detail. */
class NotificationListActivity : SimpleListActivity(R.string.title_notifications) {
    private val viewModel: NotificationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each reply carrying a notiList gets a new adapter, which redraws the list from the top;
        // a null list keeps the old rows.
        viewModel.notifications.observe(this) { reply ->
            dataOf(reply)?.notiList?.let { rvList.adapter = SimpleRowAdapter(it, ::bindRow, ::showDetail) }
        }
        viewModel.detail.observe(this) { reply ->
            dataOf(reply)?.let {
                // The dialog body is the description, a blank line, then the time.
                AlertDialog.Builder(this).setTitle(it.title).setMessage("${it.description}\n\n${it.time}")
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }

    private fun bindRow(row: View, notification: Notification) {
        row.tvRowTitle.text = notification.title
        // Two lines: the short description above the time.
        row.tvRowText.text = "${notification.shortDescription}\n${notification.time}"
        // Glide loads the icon into the row's image view; a recycled row starts a new request for
        // its own icon.
        Glide.with(row.ivRowIcon).load(notification.icon).into(row.ivRowIcon)
    }

    /**
     * A tap only asks the view model for the detail; the dialog opens when detail emits, through
     * the observer in onCreate.
     */
    private fun showDetail(notification: Notification) = viewModel.loadDetail(notification.id)
}

/** The support contacts from the server; a tap calls, writes, or opens the link. */
class ContactActivity : SimpleListActivity(R.string.title_contact_us) {
    private val viewModel: ServiceViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As with notifications, a reply carrying contactList replaces the adapter and a null list
        // keeps the old rows.
        viewModel.customerSupport.observe(this) { reply ->
            dataOf(reply)?.contactList?.let { rvList.adapter = SimpleRowAdapter(it, ::bindRow, ::open) }
        }
        // The request starts here, once per onCreate, so a recreated activity loads the contacts
        // again.
        viewModel.loadCustomerService()
    }

    private fun bindRow(row: View, contact: Contact) {
        // The contact type gives both the icon resource and the title; data holds the number,
        // address or link.
        row.ivRowIcon.setImageResource(contact.type.resId)
        row.tvRowTitle.text = contact.type.type
        row.tvRowText.text = contact.data
    }

    /**
     * PHONE goes to ImageLoaderHelper's dialer, EMAIL builds a mailto: URI from data, and any
     * other type treats data itself as a URI to view.
     */
    private fun open(contact: Contact) = when (contact.type) {
        ContactType.PHONE -> ImageLoaderHelper(this).startDialer(contact.data)
        ContactType.EMAIL -> startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${contact.data}")))
        else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contact.data)))
    }
}
