/*
 * Starts the gallery or the camera for a profile photo through a headless ImagePickFragment. That
 * fragment receives the activity result, passes the chosen image URI to
 * ProfileDetailActivity.setProfileImage, and then removes itself. For the camera, the output URI
 * is kept in the fragment's arguments because the camera's result intent may carry none.
 */
package app.shared.core.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mm.myplatfo.presentation.activities.ProfileDetailActivity
import java.io.File

/** Picks a photo from the gallery for the profile. */
class ProfileGalleryAction(activity: ProfileDetailActivity, private val options: Bundle?) : (Activity) -> Unit {
    override fun invoke(host: Activity) =
        ImagePickFragment.start(host as FragmentActivity, Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), options)
}

/** Takes a photo with the camera for the profile, written to a file of the app's cache. */
class ProfileCameraAction(activity: ProfileDetailActivity, private val options: Bundle?) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        // The fixed name means each camera photo overwrites the previous one; mkdirs creates the
        // images folder.
        val file = File(host.cacheDir, "images/profile.jpg").apply { parentFile?.mkdirs() }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // covers this path.
        val uri = FileProvider.getUriForFile(host, host.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        ImagePickFragment.start(host as FragmentActivity, intent, options)
    }
}

/** Starts a picker for its result and hands the picked image to ProfileDetailActivity.setProfileImage. */
class ImagePickFragment : Fragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The gallery returns the URI in the result intent; for the camera, the code falls back to
        // the stored output URI.
        val uri = data?.data ?: requireArguments().getParcelable<Uri>(MediaStore.EXTRA_OUTPUT)
        if (resultCode == Activity.RESULT_OK && uri != null) ProfileDetailActivity.setProfileImage(requireActivity() as ProfileDetailActivity, uri)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        fun start(activity: FragmentActivity, intent: Intent, options: Bundle?) {
            val fragment = ImagePickFragment()
            fragment.arguments = bundleOf(MediaStore.EXTRA_OUTPUT to intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
            // commitNow attaches the fragment at once, since calling startActivityForResult on a
            // detached fragment throws IllegalStateException.
            activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
            fragment.startActivityForResult(intent, 1, options)
        }
    }
}
