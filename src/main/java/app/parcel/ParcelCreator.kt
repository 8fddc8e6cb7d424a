/*
 * Rebuilds parcelable objects of about thirty types, each selected by an integer kind. One
 * instance serves as the CREATOR for one type. createFromParcel and newArray share the same
 * numbering, so a kind must map to the same type in both. Each branch reads values in a fixed
 * sequence, which must match the order they were written into the parcel. Any kind above 28 is
 * treated as SavedSnapshot in both methods.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.widget.m_2
import androidx.fragment.app.f0_2
import androidx.fragment.app.m0_2
import androidx.fragment.app.q0_2
import androidx.fragment.app.v0_2
import androidx.versionedparcelable.ParcelImpl
import com.google.android.material.datepicker.p_2
import com.google.android.material.timepicker.l
import model.ParcelableItem
import receiver.ParcelableReceiver
import receiver.RemoteReceiver
import receiver.RemoteReceiverProxy
import receiver.RemoteReceiverStub
import result.IntentSenderRequest
import result.ParcelResult
import saved.SavedEntry
import saved.SavedRecord
import saved.SavedSnapshot
import slider.RangeState
import slider.SavedSliderState
import state.IndexedState

/**
 * Creates the parcelable selected by [kind] from a parcel.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> ParcelImpl(parcel)
        1 -> {
            val state = IndexedState()
            // The index is read before the item. The item is read with IndexedState's class
            // loader, so its class can be resolved.
            state.index = parcel.readInt()
            state.item = parcel.readParcelable<ParcelableItem>(IndexedState::class.java.classLoader)
            state
        }
        2 -> {
            // The constructor consumes its own share of the parcel first. Then come the two range
            // floats, the value list, the step size and a boolean array whose first element must
            // exist.
            val state = RangeState(parcel)
            state.valueFrom = parcel.readFloat()
            state.valueTo = parcel.readFloat()
            val values = ArrayList<Float>()
            state.values = values
            // The list is assigned before it is filled, so state.values refers to the same
            // instance that readList populates.
            parcel.readList(values, Float::class.javaObjectType.classLoader)
            state.stepSize = parcel.readFloat()
            state.focused = parcel.createBooleanArray()[0]
            state
        }
        3 -> SavedSliderState(parcel)
        4 -> MediaItem(parcel)
        5 -> {
            var result: Any? = null
            // Reads a framework MediaDescription and copies its fields into the compat type. A
            // null framework result makes this branch return null.
            val o = android.media.MediaDescription.CREATOR.createFromParcel(parcel)
            if (o != null) {
                val d = o as android.media.MediaDescription
                val mediaId = d.mediaId
                val title = d.title
                val subtitle = d.subtitle
                val description = d.description
                val icon = d.iconBitmap
                val iconUri = d.iconUri
                var extras = d.extras
                var mediaUri: android.net.Uri? = null
                if (extras != null) {
                    // The extras class loader is set before getParcelable, so the Uri inside the
                    // bundle can be unparcelled.
                    extras.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                    mediaUri = extras.getParcelable<android.net.Uri>("android.support.v4.media.description.MEDIA_URI")
                }

                if (mediaUri != null) {
                    // A media URI that arrived through extras is taken out of the bundle. If the
                    // bundle held only the URI and the null flag, the extras become null. For
                    // example, {MEDIA_URI, NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, x}
                    // gives {x}.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }

                val b = MediaDescriptionCompat(
                    mediaId,
                    title,
                    subtitle,
                    description,
                    icon,
                    iconUri,
                    extras,
                    if (mediaUri != null) mediaUri else d.mediaUri
                )
                result = b
                b.i = o
            }
            result
        }
        6 -> MediaMetadataCompat(parcel)
        // The rating style int is read before the float value.
        7 -> RatingCompat(parcel.readInt(), parcel.readFloat())
        8 -> QueueItem(parcel)
        9 -> {
            val wrapper = ResultReceiverWrapper()
            // Only the framework ResultReceiver is stored, by being read through its own CREATOR.
            wrapper.a = android.os.ResultReceiver.CREATOR.createFromParcel(parcel)
            wrapper
        }
        // The inner parcelable is read with a null class loader.
        10 -> Token(parcel.readParcelable<Parcelable>(null))
        11 -> {
            val info = ParcelableVolumeInfo()
            // The fields are read in the order a, c, d, e, b, not in letter order. The writing
            // side must use the same order.
            info.a = parcel.readInt()
            info.c = parcel.readInt()
            info.d = parcel.readInt()
            info.e = parcel.readInt()
            info.b = parcel.readInt()
            info
        }
        12 -> PlaybackStateCompat(parcel)
        13 -> {
            val mVar = androidx.core.widget.m_2(parcel)
            // The constructor reads first, and the trailing int is read last.
            mVar.a = parcel.readInt()
            mVar
        }
        14 -> androidx.fragment.app.b_2(parcel)
        15 -> androidx.fragment.app.c_2(parcel)
        16 -> {
            // The string is read before the int.
            val f0 = f0_2()
            f0.a = parcel.readString()
            f0.b = parcel.readInt()
            f0
        }
        17 -> {
            val m0 = androidx.fragment.app.m0_2()
            // The defaults are set and then overwritten. The read order is two string lists, a
            // typed array, an int, a string, a string list and two typed lists.
            m0.e = null
            m0.f = ArrayList()
            m0.g = ArrayList()
            m0.a = parcel.createStringArrayList()
            m0.b = parcel.createStringArrayList()
            val arr = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
            m0.c = arr
            m0.d = parcel.readInt()
            m0.e = parcel.readString()
            m0.f = parcel.createStringArrayList()
            m0.g = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
            m0.h = parcel.createTypedArrayList(androidx.fragment.app.f0_2.CREATOR)
            m0
        }
        18 -> androidx.fragment.app.q0_2(parcel)
        19 -> {
            val v = androidx.fragment.app.v0_2(parcel)
            v.a = parcel.readString()
            v
        }
        20 -> {
            // Three months are read in order, then the validator, then the first day of week. The
            // constructor receives the third month after the validator, not in read order.
            val month1 = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val month2 = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val month3 = parcel.readParcelable<p_2>(p_2::class.java.classLoader)
            val dateValidator = parcel.readParcelable<com.google.android.material.datepicker.e_2>(
                com.google.android.material.datepicker.e_2::class.java.classLoader
            )
            val firstDayOfWeek = parcel.readInt()
            com.google.android.material.datepicker.b_2(
                month1,
                month2,
                dateValidator,
                month3,
                firstDayOfWeek
            )
        }
        // A single long is the only value read.
        21 -> com.google.android.material.datepicker.e_2(parcel.readLong())
        // Two ints are read and passed to p_2.a.
        22 -> p_2.a(parcel.readInt(), parcel.readInt())
        // Four ints are read and passed in read order.
        23 -> l(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )
        24 -> {
            var receiver: RemoteReceiver? = null
            val holder = ParcelableReceiver()
            val binder = parcel.readStrongBinder()
            RemoteReceiverStub.TRANSACTION_CODE
            // A null binder leaves the receiver null inside the returned holder.
            if (binder != null) {
                // Uses the local implementation when the binder lives in this process, otherwise a proxy.
                val local = binder.queryLocalInterface(RemoteReceiver.DESCRIPTOR)
                // If the binder lives in this process, its local RemoteReceiver is used directly.
                // Otherwise a proxy wraps the remote binder.
                if (local is RemoteReceiver) {
                    receiver = local
                } else {
                    val proxy = RemoteReceiverProxy()
                    receiver = proxy
                    proxy.remote = binder
                }
            }
            holder.receiver = receiver
            holder
        }
        25 -> ParcelResult(parcel)
        26 -> IntentSenderRequest(
            parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            parcel.readParcelable(Intent::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt()
        )
        27 -> SavedRecord(parcel)
        28 -> SavedEntry(parcel)
        else -> SavedSnapshot(parcel)
    }

    /**
     * Returns a null-filled array typed to the class that createFromParcel builds for the same
     * kind. For example, kind 2 gives a RangeState array of the requested size, and kinds above 28
     * give SavedSnapshot arrays.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelImpl>(size)
        1 -> arrayOfNulls<IndexedState>(size)
        2 -> arrayOfNulls<RangeState>(size)
        3 -> arrayOfNulls<SavedSliderState>(size)
        4 -> arrayOfNulls<MediaItem>(size)
        5 -> arrayOfNulls<MediaDescriptionCompat>(size)
        6 -> arrayOfNulls<MediaMetadataCompat>(size)
        7 -> arrayOfNulls<RatingCompat>(size)
        8 -> arrayOfNulls<QueueItem>(size)
        9 -> arrayOfNulls<ResultReceiverWrapper>(size)
        10 -> arrayOfNulls<Token>(size)
        11 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        12 -> arrayOfNulls<PlaybackStateCompat>(size)
        13 -> arrayOfNulls<m_2>(size)
        14 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
        15 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
        16 -> arrayOfNulls<f0_2>(size)
        17 -> arrayOfNulls<m0_2>(size)
        18 -> arrayOfNulls<q0_2>(size)
        19 -> arrayOfNulls<v0_2>(size)
        20 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
        21 -> arrayOfNulls<com.google.android.material.datepicker.e_2>(size)
        22 -> arrayOfNulls<p_2>(size)
        23 -> arrayOfNulls<l>(size)
        24 -> arrayOfNulls<ParcelableReceiver>(size)
        25 -> arrayOfNulls<ParcelResult>(size)
        26 -> arrayOfNulls<IntentSenderRequest>(size)
        27 -> arrayOfNulls<SavedRecord>(size)
        28 -> arrayOfNulls<SavedEntry>(size)
        else -> arrayOfNulls<SavedSnapshot>(size)
    }
}
