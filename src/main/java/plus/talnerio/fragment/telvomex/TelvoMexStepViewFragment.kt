package plus.talnerio.fragment.telvomex

import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation.findNavController

import com.google.firebase.analytics.FirebaseAnalytics

import com.facebook.appevents.AppEventsLogger

import io.realm.Realm

import app.resources.Prefs
import app.resources.ViewIds
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.ConfirmModalDialog
import app.ui.modal.SaveModal
import app.sync.TelvoMexSyncRepository as SyncLifeLevelDataRepository

import plus.talnerio.R

class TelvoMexStepViewFragment : MainFragment2() {

    var saveId: Long = 0

    private var deviceId: String = ""
    private var realm: Realm? = null
    private val focusedItem = MutableLiveData<Int>()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    private fun toggleItem1Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun toggleItem2Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun toggleItem3Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun toggleItem4Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun toggleItem5Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun toggleItem6Description(view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        when (root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility) {
            View.VISIBLE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.GONE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6ArrowImg).rotation = 0F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6ContainerOpen).setBackgroundResource(R.color.telvoMexCloseBg)
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Edit).visibility = View.VISIBLE
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.GONE
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).visibility = View.GONE
                root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).visibility = View.GONE
            }
            View.GONE -> {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.VISIBLE
                root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6ArrowImg).rotation = 270F
                root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            }
        }
    }

    private fun openItem1Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem1Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 1, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun openItem2Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem2Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 2, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun openItem3Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem3Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 3, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun openItem4Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem4Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 4, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun openItem5Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem5Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 5, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun openItem6Editor(view: View) {
        handleClick(this)
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Edit).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).visibility = View.VISIBLE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).visibility = View.VISIBLE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.VISIBLE
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6ArrowImg).rotation = 270F
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
    }

    private fun saveItem6Description(user: User, view: View) {
        handleClick(this)
        hideKeyboard(this)
        val root = requireView()
        val description = root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).text.toString()
        if (description.trim() == "") {
            Toast.makeText(activity as AppCompatActivity, R.string.telvoMexEmptyText, Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard(this)
            database!!.userCoinDao().updateStep(saveId, 6, description)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).text = description
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Edit).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.VISIBLE
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).visibility = View.GONE
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).visibility = View.GONE
            database!!.userCoinDao().findById(saveId)?.let {
                root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            }
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    saveLifeLevels()
                }
            }
        }
    }

    private fun onItem1FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 1
        }
    }

    private fun onItem2FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 2
        }
    }

    private fun onItem3FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 3
        }
    }

    private fun onItem4FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 4
        }
    }

    private fun onItem5FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 5
        }
    }

    private fun onItem6FocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusedItem.value = 6
        }
    }

    // Hides the footer bar in game mode while the keyboard covers more than 15% of the screen
    private fun updateKeyboardVisibility() {
        val heightDiff: Double
        val height: Int
        val isOpen: Boolean
        try {
            val r = Rect()
            val root = requireView()
            root.findViewById<RelativeLayout>(ViewIds.telvoMexStepViewRootView).getWindowVisibleDisplayFrame(r)
            height = root.findViewById<RelativeLayout>(ViewIds.telvoMexStepViewRootView).rootView.height
            val heightDiff1 = (height - r.bottom).toDouble()
            val heightDiff2 = height.toDouble()
            heightDiff = heightDiff1
            isOpen = heightDiff > heightDiff2 * 0.15
        } catch (e: Exception) {
            return
        }
        try {
            if (isOpen) {
                if (Prefs.analytics.getString(
                        "currMode",
                        "game"
                    ) != "game"
                ) {
                    return
                }
                try {
                    val root = requireView()
                    root.findViewById<View>(ViewIds.footerBarInclude).visibility = View.GONE
                } catch (e: Exception) {
                }
            } else {
                if (Prefs.analytics.getString(
                        "currMode",
                        "game"
                    ) != "game"
                ) {
                    return
                }
                try {
                    val root = requireView()
                    root.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            return
        }
    }

    private fun scrollToFocusedItem(focused: Int?) {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        when (focused) {
            1 -> scrollView.post {
                scrollToItem1()
            }
            2 -> scrollView.post {
                scrollToItem2()
            }
            3 -> scrollView.post {
                scrollToItem3()
            }
            4 -> scrollView.post {
                scrollToItem4()
            }
            5 -> scrollView.post {
                scrollToItem5()
            }
            6 -> scrollView.post {
                scrollToItem6()
            }
        }
    }

    private fun scrollToItem1() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun scrollToItem2() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun scrollToItem3() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun scrollToItem4() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun scrollToItem5() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun scrollToItem6() {
        val root = requireView()
        val scrollView = root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll)
        val itemTop = root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6ContainerOpen).top
        scrollView.scrollTo(0, itemTop)
    }

    private fun onHeaderBackClick(view: View) {
        handleClick(this)
        val navController = findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        navController.navigate(R.id.telvoMexFragment, null)
    }

    private fun onBackButtonClick(view: View) {
        handleClick(this)
        val navController = findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
        navController.navigate(R.id.telvoMexFragment, null)
    }

    private fun onEditIconClick(user: User, view: View) {
        handleClick(this)
        val modal = SaveModal()
        modal.showSaveModal(activity as AppCompatActivity, saveId) {
            hideKeyboard(this)
            database!!.userCoinDao().findById(saveId)?.let {
                requireView().findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
                requireView().findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
                if (net.isConnected() == true) {
                    SyncLifeLevelDataRepository().apply {
                        init(
                            activity as AppCompatActivity,
                            user.hash,
                            deviceId
                        )
                        saveLifeLevels()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.life_level_step_view_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        val root = requireView()
        root.findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        root.findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        root.findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
            addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        }
        root.findViewById<ScrollView>(ViewIds.telvoMexStepViewScroll).layoutParams = lp
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        arguments?.let {
            saveId = it.getLong("telvoMexSaveId", 0L)
        }
        firebaseAnalytics.logEvent("life_level_view_save_screen", Bundle())
        fbEventsLogger.reportEventWithMetric(
            "life_level_view_save_screen",
            1.0,
            "life_level_view_save_screen"
        ).logEvent(
            "life_level_view_save_screen",
            null
        )
        focusedItem.observe(activity as AppCompatActivity, Observer {
            scrollToFocusedItem(it)
        })
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).visibility = View.GONE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Edit).visibility = View.VISIBLE
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.GONE
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).visibility = View.GONE
        database!!.userCoinDao().findById(saveId)?.let {
            root.findViewById<TextView>(ViewIds.telvoMexStepViewLabelHeaderBlock).text = it.name
            root.findViewById<TextView>(ViewIds.telvoMexStepViewTimeHeaderBlock).text = it.date
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).text = it.step1
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).setText(it.step1)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).text = it.step2
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).setText(it.step2)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).text = it.step3
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).setText(it.step3)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).text = it.step4
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).setText(it.step4)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).text = it.step5
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).setText(it.step5)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).text = it.step6
            root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).setText(it.step6)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem1Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem2Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem3Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem4Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem5Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
            root.findViewById<TextView>(ViewIds.telvoMexStepViewItem6Description).visibility = View.VISIBLE
            root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6ArrowImg).rotation = 270F
            root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6ContainerOpen).setBackgroundResource(R.color.telvoMexOpenBg)
        }
        root.findViewById<ImageView>(ViewIds.headerBackArrow).setOnClickListener {
            onHeaderBackClick(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewBtnBack).setOnClickListener {
            onBackButtonClick(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewBtnEditIcon).setOnClickListener {
            onEditIconClick(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewRemove).setOnClickListener {
            onRemoveClick(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Arrow).setOnClickListener {
            toggleItem1Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Arrow).setOnClickListener {
            toggleItem2Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Arrow).setOnClickListener {
            toggleItem3Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Arrow).setOnClickListener {
            toggleItem4Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Arrow).setOnClickListener {
            toggleItem5Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Arrow).setOnClickListener {
            toggleItem6Description(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1Edit).setOnClickListener {
            openItem1Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).setOnClickListener {
            saveItem1Description(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2Edit).setOnClickListener {
            openItem2Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).setOnClickListener {
            saveItem2Description(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3Edit).setOnClickListener {
            openItem3Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).setOnClickListener {
            saveItem3Description(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4Edit).setOnClickListener {
            openItem4Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).setOnClickListener {
            saveItem4Description(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5Edit).setOnClickListener {
            openItem5Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).setOnClickListener {
            saveItem5Description(user, it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6Edit).setOnClickListener {
            openItem6Editor(it)
        }
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).setOnClickListener {
            saveItem6Description(user, it)
        }
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem1DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem1FocusChanged(v, hasFocus)
        })
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem2DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem2FocusChanged(v, hasFocus)
        })
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem3DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem3FocusChanged(v, hasFocus)
        })
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem4DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem4FocusChanged(v, hasFocus)
        })
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem5DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem5FocusChanged(v, hasFocus)
        })
        root.findViewById<EditText>(ViewIds.telvoMexStepViewItem6DescriptionEdit).setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            onItem6FocusChanged(v, hasFocus)
        })
        root.findViewById<RelativeLayout>(ViewIds.telvoMexStepViewRootView).viewTreeObserver.addOnGlobalLayoutListener {
            updateKeyboardVisibility()
        }
    }

    private fun onRemoveClick(user: User, view: View) {
        handleClick(this)
        val modal = ConfirmModalDialog()
        modal.showConfirm(
            activity as AppCompatActivity,
            getString(R.string.telvoMexRemoveConfirm)
        ) {
            database!!.userCoinDao().markDeleted(saveId)
            if (net.isConnected() == true) {
                SyncLifeLevelDataRepository().apply {
                    init(
                        activity as AppCompatActivity,
                        user.hash,
                        deviceId
                    )
                    syncDeleteTelvoMex(saveId)
                }
            }
            val navController = findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            navController.navigate(R.id.telvoMexFragment, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (realm != null) {
            realm!!.close()
        }
        releaseImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    override fun releaseImages() {
        val root = requireView()
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewHeaderBlock).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewBtnEditIconImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewRemove).background = null
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItemLine).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem1ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem1LineSeparate).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem2ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem2LineSeparate).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem3ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem3LineSeparate).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem4ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem4LineSeparate).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem5ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem5LineSeparate).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6Icon).setImageResource(0)
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6EditImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6DescriptionEditBtn).background = null
        root.findViewById<ImageView>(ViewIds.telvoMexStepViewItem6ArrowImg).setImageResource(0)
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewItem6LineSeparate).background = null
        root.findViewById<FrameLayout>(ViewIds.telvoMexStepViewBtnBack).background = null
    }
}
