// Stand-in for Anko's startActivity (anko-commons is not served): starts activity T with the pairs
// as extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // A value that is neither a String nor Serializable, such as a plain Parcelable, makes this
    // cast throw ClassCastException, unlike Anko, which puts a Parcelable through its own putExtra
    // overload.
    params.forEach { (key, value) ->
        when (value) {
            is String -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value as Serializable?)
        }
    }
    startActivity(intent)
}
