package plus.talnerio.fragment.storage

/**
 * Orders pairs descending by second value, the same as SecondFloatComparator.
 */
class ThirdFloatComparator<T> : Comparator<Pair<T, Float>> {
    override fun compare(left: Pair<T, Float>, right: Pair<T, Float>): Int =
        compareValues(right.second, left.second)
}
