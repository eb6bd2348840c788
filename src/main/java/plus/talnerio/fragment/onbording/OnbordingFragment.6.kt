package plus.talnerio.fragment.onbording

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resources.ViewIds
import app.settings.model.User
import app.crystal.win.WinCrystal
import app.ui.main.MainFragment2
import app.crystals.CrystalData
import app.crystals.CrystalLibrary
import io.realm.Realm
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import plus.talnerio.R

class OnbordingFragment : MainFragment2() {

    var realm26: Realm? = null
    var currentStep = 1
    var deviceId = ""

    fun onAquariusSelected(rootView: View, clicked: View) {
        clickFeedback()
        // Clear the highlight from every zodiac container
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(null)

        trackSignInSource(rootView, "aquarius")
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        )

        this.currentStep = 10
        Handler().postDelayed(
            {
                val user = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                this.showSlide(user, false)
            }, 800
        )
    }

    fun onPiscesSelected(rootView: View, clicked: View) {
        clickFeedback()
        // Clear the highlight from every zodiac container
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAries).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerTaurus).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerGemini).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCancer).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLeo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerVirgo).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerLibra).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerScorpio).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerSagittarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerCapricorn).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerAquarius).setBackground(null)
        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(null)

        trackSignInSource(rootView, "pisces")
        this.view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide9ContainerPisces).setBackground(
            ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.onbording_3_crystal_select)
        )

        this.currentStep = 10
        Handler().postDelayed(
            {
                val user = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
                this.showSlide(user, false)
            }, 800
        )
    }

    fun onCrystalsSelected(userRef: Ref.ObjectRef<User>, clicked: View) {
        clickFeedback()
        val ourCrystals =
            Ref.ObjectRef<Map<Int, ArrayList<CrystalData>>>().apply {
                this.element = CrystalLibrary().getCrystalsByLevel()
            }

        // Save each crystal picked during onboarding (a negative index means none was picked)
        if (userRef.element.onbordingCrystal1 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(1)[userRef.element.onbordingCrystal1]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    methodResultDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal2 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(2)[userRef.element.onbordingCrystal2]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    methodResultDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal3 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(3)[userRef.element.onbordingCrystal3]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    methodResultDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal4 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(4)[userRef.element.onbordingCrystal4]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    methodResultDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        if (userRef.element.onbordingCrystal5 >= 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                val crystalData =
                    ourCrystals.element.getValue(5)[userRef.element.onbordingCrystal5]
                database!!.apply {
                    winCrystalDao().insert(
                        WinCrystal(0L, 0, crystalData.level, crystalData.number, 0)
                    )
                    methodResultDao().save(
                        level = crystalData.level,
                        crystal = crystalData.number,
                        method = 0
                    )
                }
            }
        }

        val user = realm26!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        this.currentStep = 7
        this.showSlide(user, false)

        view!!.findViewById<FrameLayout>(ViewIds.onbordingSlide4).visibility = View.GONE
    }

}
