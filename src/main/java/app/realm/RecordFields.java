/*
 * Declares 182 no-argument accessors, numbered 1 to 182 in declaration order, each returning one
 * value. Most return int; longValue20, longValue108 and longValue115 return long, and the
 * textValue methods return String. Nothing here ties a number to a meaning, so implementers and
 * callers depend on the exact method names: renaming or renumbering one breaks every implementing
 * class and call site. The explicit public modifiers are implied for interface methods and change
 * nothing.
 */
package app.realm;

public interface RecordFields {
    /**
     * Every int accessor is limited to 32 bits, so a value outside -2147483648 to 2147483647
     * cannot pass through any of them.
     */
    public int intValue1();

    public int intValue2();

    public int intValue3();

    public int intValue4();

    public int intValue5();

    /**
     * First String accessor; nothing in the interface rules out a null return, so comparisons on
     * it should tolerate null, for example with Objects.equals.
     */
    public String textValue6();

    public int intValue7();

    public int intValue8();

    public int intValue9();

    public String textValue10();

    public int intValue11();

    public int intValue12();

    public int intValue13();

    public int intValue14();

    public int intValue15();

    public String textValue16();

    public String textValue17();

    public int intValue18();

    public int intValue19();

    /**
     * One of only three long accessors, with longValue108 and longValue115. Storing its result in
     * an int needs a cast that keeps the low 32 bits: (int) 4294967297L yields 1, so check the
     * range first.
     */
    public long longValue20();

    public int intValue21();

    public int intValue22();

    public int intValue23();

    public int intValue24();

    public int intValue25();

    public int intValue26();

    public int intValue27();

    public int intValue28();

    public int intValue29();

    public int intValue30();

    public int intValue31();

    public int intValue32();

    public int intValue33();

    public String textValue34();

    public int intValue35();

    public String textValue36();

    public int intValue37();

    public int intValue38();

    public int intValue39();

    public int intValue40();

    public int intValue41();

    public int intValue42();

    public int intValue43();

    public int intValue44();

    public int intValue45();

    public int intValue46();

    public int intValue47();

    public int intValue48();

    public int intValue49();

    public int intValue50();

    public String textValue51();

    public int intValue52();

    public int intValue53();

    public String textValue54();

    public int intValue55();

    public int intValue56();

    public int intValue57();

    public int intValue58();

    public int intValue59();

    public int intValue60();

    public int intValue61();

    public int intValue62();

    public int intValue63();

    public int intValue64();

    public int intValue65();

    public int intValue66();

    public int intValue67();

    public int intValue68();

    public String textValue69();

    public int intValue70();

    public int intValue71();

    public int intValue72();

    public int intValue73();

    public int intValue74();

    public int intValue75();

    public int intValue76();

    public int intValue77();

    public int intValue78();

    public int intValue79();

    public String textValue80();

    public String textValue81();

    public int intValue82();

    public int intValue83();

    public int intValue84();

    public int intValue85();

    public int intValue86();

    public String textValue87();

    public int intValue88();

    public String textValue89();

    public int intValue90();

    public int intValue91();

    public String textValue92();

    public int intValue93();

    public int intValue94();

    public int intValue95();

    public int intValue96();

    public int intValue97();

    public int intValue98();

    public int intValue99();

    public int intValue100();

    public int intValue101();

    public int intValue102();

    public int intValue103();

    public String textValue104();

    public int intValue105();

    public int intValue106();

    public int intValue107();

    /**
     * Returns long like longValue20, so the same range check applies before narrowing to int.
     */
    public long longValue108();

    public int intValue109();

    public int intValue110();

    public int intValue111();

    public int intValue112();

    public String textValue113();

    public int intValue114();

    /**
     * The third and last long accessor; the same narrowing rule as longValue20 applies.
     */
    public long longValue115();

    public int intValue116();

    public int intValue117();

    public String textValue118();

    public int intValue119();

    public int intValue120();

    public int intValue121();

    public int intValue122();

    public int intValue123();

    public int intValue124();

    public int intValue125();

    public int intValue126();

    public int intValue127();

    public int intValue128();

    public int intValue129();

    public int intValue130();

    public int intValue131();

    public int intValue132();

    public int intValue133();

    public int intValue134();

    public int intValue135();

    public int intValue136();

    public int intValue137();

    public int intValue138();

    public int intValue139();

    public int intValue140();

    public String textValue141();

    public int intValue142();

    public int intValue143();

    public int intValue144();

    public int intValue145();

    public int intValue146();

    public int intValue147();

    public int intValue148();

    public int intValue149();

    public int intValue150();

    public int intValue151();

    public int intValue152();

    public int intValue153();

    public int intValue154();

    public int intValue155();

    public int intValue156();

    public int intValue157();

    public String textValue158();

    public String textValue159();

    public int intValue160();

    public int intValue161();

    public int intValue162();

    public int intValue163();

    public int intValue164();

    public int intValue165();

    public int intValue166();

    public int intValue167();

    public int intValue168();

    public int intValue169();

    public int intValue170();

    public int intValue171();

    public int intValue172();

    public int intValue173();

    public int intValue174();

    public int intValue175();

    public int intValue176();

    public int intValue177();

    public int intValue178();

    public int intValue179();

    public int intValue180();

    public int intValue181();

    /**
     * Last member, and a String. Adding a new accessor after it keeps the existing numbers 1 to
     * 182 unchanged, but every implementing class must then supply it.
     */
    public String textValue182();
}
