/*
 * Comparator that orders pairs by their Float second value, largest first.
 */
package plus.talnerio.fragment.storage

class SecondFloatComparator<T> : Comparator<Pair<T, Float>> {
    override fun compare(left: Pair<T, Float>, right: Pair<T, Float>): Int =
        compareValues(right.second, left.second)
}
