package plus.talnerio.fragment.storage

import f.e.f.m1

class FirstFloatComparator<T> : Comparator<Pair<T, Float>> {
    override fun compare(left: Pair<T, Float>, right: Pair<T, Float>): Int =
        m1.w(right.second, left.second)
}
