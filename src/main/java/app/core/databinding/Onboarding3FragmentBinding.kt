/*
 * Gives the views of the onboarding layout names by role, on top of a superclass binding whose
 * fields carry numbered names such as imageView1 or frameLayout5. Most names are getters that read
 * the superclass field on each call. The few marked @JvmField are plain Java fields, copied once
 * when the object is built. Several views have two names, one per use, and both return the same
 * object, so a change made through one name shows through the other.
 */
package app.core.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.ui.binding.Onboarding3Binding

/**
 * The binding of onboarding3_fragment under the name Onboarding3Fragment uses (the generated name of the layout's
 * binding), with the view names the fragment and its listeners in app.onboarding3 use: Onboarding3Binding binds the
 * views, this class names them.
 */
class Onboarding3FragmentBinding(bindingComponent: DataBindingComponent?, root: View) : Onboarding3Binding(bindingComponent, root) {
    val soundButton get() = imageView20
    /**
     * crystalImage and slide1StartView are the same imageView1, just as headerImage and
     * slide1EndView are both imageView2.
     */
    val crystalImage get() = imageView1
    val headerImage get() = imageView2
    val headerGlow get() = frameLayout1
    val slide1Layout get() = relativeLayout2
    /**
     * loveButton, moneyButton and lifeButton are also slide1SecondView, slide1FourthView and
     * slide1SixthView, so hiding or animating one name moves the view behind the other.
     */
    val loveButton get() = frameLayout5
    val loveLabel get() = textView2
    val moneyButton get() = frameLayout7
    val moneyLabel get() = textView3
    val lifeButton get() = frameLayout3
    val lifeLabel get() = textView1
    val slide1Overlay get() = frameLayout2
    val slide1StartView get() = imageView1
    val slide1EndView get() = imageView2
    val slide1TransientView get() = imageView3
    val slide1SubFirstView get() = textView4
    val slide1SubSecondView get() = textView5
    val slide1FirstView get() = frameLayout6
    val slide1SecondView get() = frameLayout5
    val slide1ThirdView get() = frameLayout8
    val slide1FourthView get() = frameLayout7
    val slide1FifthView get() = frameLayout4
    val slide1SixthView get() = frameLayout3
    val slide2Layout get() = relativeLayout3
    val predictImage get() = imageView4
    val predictText get() = textView8
    val slide2NextButton get() = frameLayout9
    val slide3Layout get() = relativeLayout4
    @JvmField val slide3Icon = imageView5
    @JvmField val slide3Text = textView14
    val crystalButton1 get() = imageView6
    val crystalButton2 get() = imageView7
    val crystalButton3 get() = imageView8
    val crystalOverlay get() = frameLayout12
    val crystalZoomImage get() = imageView9
    val crystalBaseImage get() = imageView10
    val slide4Layout get() = relativeLayout5
    val signRays get() = imageView11
    val signStars get() = textView15
    val signHint get() = textView19
    val ariesButton get() = frameLayout16
    val taurusButton get() = frameLayout25
    val geminiButton get() = frameLayout19
    val cancerButton get() = frameLayout17
    val leoButton get() = frameLayout20
    val virgoButton get() = frameLayout26
    val libraButton get() = frameLayout21
    val scorpioButton get() = frameLayout24
    val sagittariusButton get() = frameLayout23
    val capricornButton get() = frameLayout18
    val aquariusButton get() = frameLayout15
    val piscesButton get() = frameLayout22
    val signOverlay get() = relativeLayout6
    val signSelectedLayout get() = relativeLayout7
    val signSelectedImage get() = imageView12
    val signSelectedName get() = textView16
    val signZoomImage get() = imageView13
    /**
     * Like slide3Icon, slide4Text, yearPickerLabel and yearPicker are fields copied at
     * construction rather than getters.
     */
    @JvmField val slide4Text = relativeLayout8
    @JvmField val yearPickerLabel = textView18
    @JvmField val yearPicker = numberPicker
    val yearConfirmButton get() = frameLayout14
    val slide5Layout get() = relativeLayout14
    val resultSignIcon get() = imageView14
    val resultProgress get() = progressBar
    val resultCrystalImage get() = imageView16
    val resultSignName get() = textView31
    val resultSignImage get() = imageView15
    val animalName get() = textView21
    val mineralName get() = textView28
    val elementName get() = textView24
    val slide5NextButton get() = frameLayout27
    val slide6Layout get() = relativeLayout19
    val slide6Text get() = textView34
    val startButton get() = frameLayout32
}
