// Replacement of the Kotlin Android Extensions synthetic view accessors for layout method_modal
// (the kotlin-android-extensions plugin is not part of Kotlin 2): each property looks its view up by id.
package kotlinx.android.synthetic.main.method_modal.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import plus.talnerio.R

val View.methodDescription: TextView get() = findViewById(R.id.methodDescription)
val View.methodModalContainer: RelativeLayout get() = findViewById(R.id.methodModalContainer)
val View.methodModalHeaderBLock: FrameLayout get() = findViewById(R.id.methodModalHeaderBLock)
val View.methodModalHeaderBLockText: TextView get() = findViewById(R.id.methodModalHeaderBLockText)
val View.methodModalDescriptionContainer: FrameLayout get() = findViewById(R.id.methodModalDescriptionContainer)
val View.methodModalLockBlock: FrameLayout get() = findViewById(R.id.methodModalLockBlock)
val View.methodModalLockBlockLabel: FrameLayout get() = findViewById(R.id.methodModalLockBlockLabel)
val View.methodModalLockBlockLabelIcon: ImageView get() = findViewById(R.id.methodModalLockBlockLabelIcon)
val View.methodModalLockBlockRecycler: RecyclerView get() = findViewById(R.id.methodModalLockBlockRecycler)
val View.methodModalPriceBlock: FrameLayout get() = findViewById(R.id.methodModalPriceBlock)
val View.methodModalPriceCost: TextView get() = findViewById(R.id.methodModalPriceCost)
val View.methodModalState: FrameLayout get() = findViewById(R.id.methodModalState)
val View.methodModalBtn: FrameLayout get() = findViewById(R.id.methodModalBtn)
val View.methodModalBtnText: TextView get() = findViewById(R.id.methodModalBtnText)
val View.methodModalClose: ImageView get() = findViewById(R.id.methodModalClose)
