/*
 * Models each country or territory as an enum constant carrying its ISO 3166 alpha-2, alpha-3 and
 * numeric codes, an optional parent territory code and an ordered set of language codes. From
 * these it derives locales, currencies and localized display names. Instance methods build a
 * Locale from a language plus alpha2, and the currency and display lookups all start from such a
 * locale. The Countries companion resolves mixed input (constant, code string, constant name,
 * number, Locale) through findByAny. Its get/find methods return null or the source of a Billable
 * fallback, while of/require throw IllegalArgumentException. Lookup maps and parent groups are
 * built lazily from entries on first use, and currency and language-tag results are memoized in
 * concurrent maps.
 */
package app.payment2

import app.layout.CoreUtils
import java.util.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The primary constructor takes the independence flag explicitly. An entry calls it directly only
 * when that flag must differ from what the secondary constructors derive, as Antarctica does.
 */
@Suppress("MemberVisibilityCanBePrivate", "SameParameterValue")
enum class Country private constructor(

    val alpha2: String,
    val alpha3: String,
    val numeric: Int,
    private val parentAlpha2: String?,
    val independent: Boolean,
    vararg languageList: String

) {
    /**
     * Each entry lists alpha-2, alpha-3, the numeric code, the parent's alpha-2 (null when
     * top-level) and then its languages. The first language is the default for locale(), so
     * Canada.locale() gives en_CA and Belgium.locale() gives nl_BE.
     */
    Afghanistan("AF", "AFG", 4, null, "ps"),
    AlandIslands("AX", "ALA", 248, "SE", "sv"),
    Albania("AL", "ALB", 8, null, "sq"),
    Algeria("DZ", "DZA", 12, null, "ar"),
    AmericanSamoa("AS", "ASM", 16, "US", "en", "sm"),
    Andorra("AD", "AND", 20, null, "ca"),
    Angola("AO", "AGO", 24, null, "pt"),
    Anguilla("AI", "AIA", 660, "GB", "en"),
    /**
     * Passing false selects the primary constructor, giving no parent, independent = false and an
     * empty language list.
     */
    Antarctica("AQ", "ATA", 10, null, false),
    AntiguaAndBarbuda("AG", "ATG", 28, null, "en"),
    Argentina("AR", "ARG", 32, null, "es"),
    Armenia("AM", "ARM", 51, null, "hy"),
    Aruba("AW", "ABW", 533, "NL", "nl"),
    Australia("AU", "AUS", 36, null, "en"),
    Austria("AT", "AUT", 40, null, "de"),
    Azerbaijan("AZ", "AZE", 31, null, "az"),
    Bahamas("BS", "BHS", 44, null, "en"),
    Bahrain("BH", "BHR", 48, null, "ar", "en"),
    Bangladesh("BD", "BGD", 50, null, "bn"),
    Barbados("BB", "BRB", 52, null, "en"),
    Belarus("BY", "BLR", 112, null, "be", "ru"),
    Belgium("BE", "BEL", 56, null, "nl", "fr"),
    Belize("BZ", "BLZ", 84, null, "en"),
    Benin("BJ", "BEN", 204, null, "fr"),
    Bermuda("BM", "BMU", 60, "GB", "en"),
    Bhutan("BT", "BTN", 64, null, "dz"),
    Bolivia("BO", "BOL", 68, null, "es"),
    Bonaire("BQ", "BES", 535, "NL", "nl"),
    BosniaAndHerzegovina("BA", "BIH", 70, null, "sr"),
    Botswana("BW", "BWA", 72, null, "en"),
    BouvetIsland("BV", "BVT", 74, "NO", "no"),
    Brazil("BR", "BRA", 76, null, "pt"),
    BritishIndianOceanTerritory("IO", "IOT", 86, "GB", "en"),
    Brunei("BN", "BRN", 96, null, "ms"),
    Bulgaria("BG", "BGR", 100, null, "bg"),
    BurkinaFaso("BF", "BFA", 854, null, "fr"),
    Burundi("BI", "BDI", 108, null, "rn", "fr"),
    CaboVerde("CV", "CPV", 132, null, "pt"),
    Cambodia("KH", "KHM", 116, null, "km"),
    Cameroon("CM", "CMR", 120, null, "fr", "en"),
    Canada("CA", "CAN", 124, null, "en", "fr"),
    CaymanIslands("KY", "CYM", 136, "GB", "en"),
    CentralAfricanRepublic("CF", "CAF", 140, null, "fr", "sg"),
    Chad("TD", "TCD", 148, null, "ar", "fr"),
    Chile("CL", "CHL", 152, null, "es"),
    China("CN", "CHN", 156, null, "zh"),
    ChristmasIsland("CX", "CXR", 162, "AU", "en"),
    CocosIslands("CC", "CCK", 166, "AU", "en"),
    Colombia("CO", "COL", 170, null, "es"),
    Comoros("KM", "COM", 174, null, "fr", "ar"),
    Congo("CD", "COD", 180, null, "fr"),
    CookIslands("CK", "COK", 184, "NZ", "en"),
    CostaRica("CR", "CRI", 188, null, "es"),
    Croatia("HR", "HRV", 191, null, "hr"),
    Cuba("CU", "CUB", 192, null, "es"),
    Curacao("CW", "CUW", 531, "NL", "nl", "en"),
    Cyprus("CY", "CYP", 196, null, "el"),
    Czechia("CZ", "CZE", 203, null, "cs"),
    DemocraticRepublicOfCongo("CG", "COG", 178, null, "fr"),
    Denmark("DK", "DNK", 208, null, "da"),
    Djibouti("DJ", "DJI", 262, null, "ar", "fr"),
    Dominica("DM", "DMA", 212, null, "en"),
    DominicanRepublic("DO", "DOM", 214, null, "es"),
    Ecuador("EC", "ECU", 218, null, "es"),
    Egypt("EG", "EGY", 818, null, "ar"),
    ElSalvador("SV", "SLV", 222, null, "es"),
    EquatorialGuinea("GQ", "GNQ", 226, null, "es", "fr", "pt"),
    /**
     * The numeric-first constructor makes the entry independent with no parent and no languages,
     * so locale() builds a locale with an empty language and country ER.
     */
    Eritrea(232, "ER", "ERI"),
    Estonia("EE", "EST", 233, null, "et"),
    Eswatini("SZ", "SWZ", 748, null, "ss", "en"),
    Ethiopia("ET", "ETH", 231, null, "aa", "am", "om", "so"),
    FalklandIslands("FK", "FLK", 238, "GB", "en"),
    FaroeIslands("FO", "FRO", 234, "DK", "fo", "da"),
    Fiji("FJ", "FJI", 242, null, "fj", "en"),
    Finland("FI", "FIN", 246, null, "fi"),
    France("FR", "FRA", 250, null, "fr"),
    FrenchGuiana("GF", "GUF", 254, "FR", "fr"),
    FrenchPolynesia("PF", "PYF", 258, "FR", "fr"),
    FrenchSouthernTerritories("TF", "ATF", 260, "FR", "fr"),
    Gabon("GA", "GAB", 266, null, "fr"),
    Gambia("GM", "GMB", 270, null, "en"),
    Georgia("GE", "GEO", 268, null, "ka"),
    Germany("DE", "DEU", 276, null, "de"),
    Ghana("GH", "GHA", 288, null, "en"),
    Gibraltar("GI", "GIB", 292, "GB", "en"),
    Greece("GR", "GRC", 300, null, "el"),
    Greenland("GL", "GRL", 304, "DK", "kl", "da"),
    Grenada("GD", "GRD", 308, null, "en"),
    Guadeloupe("GP", "GLP", 312, "FR", "fr"),
    Guam("GU", "GUM", 316, "US", "en", "ch"),
    Guatemala("GT", "GTM", 320, null, "es"),
    Guernsey("GG", "GGY", 831, "GB", "en"),
    Guinea("GN", "GIN", 324, null, "fr"),
    GuineaBissau("GW", "GNB", 624, null, "pt"),
    Guyana("GY", "GUY", 328, null, "en"),
    Haiti("HT", "HTI", 332, null, "fr"),
    HeardIslandAndMcDonaldIslands("HM", "HMD", 334, "AU", "en"),
    HolySee(336, "VA", "VAT"),
    Honduras("HN", "HND", 340, null, "es"),
    HongKong("HK", "HKG", 344, "CN", "zh", "en"),
    Hungary("HU", "HUN", 348, null, "hu"),
    Iceland("IS", "ISL", 352, null, "is"),
    India("IN", "IND", 356, null, "hi", "en"),
    Indonesia("ID", "IDN", 360, null, "in"),
    Iran("IR", "IRN", 364, null, "fa"),
    Iraq("IQ", "IRQ", 368, null, "ar", "ku"),
    Ireland("IE", "IRL", 372, null, "en", "ga"),
    IsleOfMan("IM", "IMN", 833, "GB", "en"),
    Israel("IL", "ISR", 376, null, "iw"),
    Italy("IT", "ITA", 380, null, "it"),
    IvoryCoast("CI", "CIV", 384, null, "fr"),
    Jamaica("JM", "JAM", 388, null, "en"),
    Japan("JP", "JPN", 392, null, "jp"),
    Jersey("JE", "JEY", 832, "GB", "en"),
    Jordan("JO", "JOR", 400, null, "ar"),
    Kazakhstan("KZ", "KAZ", 398, null, "kk", "ru"),
    Kenya("KE", "KEN", 404, null, "en", "sw"),
    Kiribati("KI", "KIR", 296, null, "en"),
    Korea("KR", "KOR", 410, null, "ko"),
    Kuwait("KW", "KWT", 414, null, "ar"),
    Kyrgyzstan("KG", "KGZ", 417, null, "ky", "ru"),
    Laos("LA", "LAO", 418, null, "lo"),
    Latvia("LV", "LVA", 428, null, "lv"),
    Lebanon("LB", "LBN", 422, null, "ar"),
    Lesotho("LS", "LSO", 426, null, "st", "en"),
    Liberia("LR", "LBR", 430, null, "en"),
    Libya("LY", "LBY", 434, null, "ar"),
    Liechtenstein("LI", "LIE", 438, null, "de"),
    Lithuania("LT", "LTU", 440, null, "lt"),
    Luxembourg("LU", "LUX", 442, null, "de", "fr"),
    Macao("MO", "MAC", 446, "CN", "zh", "pt"),
    Madagascar("MG", "MDG", 450, null, "mg", "fr"),
    Malawi("MW", "MWI", 454, null, "en"),
    Malaysia("MY", "MYS", 458, null, "ms"),
    Maldives("MV", "MDV", 462, null, "dv"),
    Mali("ML", "MLI", 466, null, "fr"),
    Malta("MT", "MLT", 470, null, "mt", "en"),
    MarshallIslands("MH", "MHL", 584, null, "en"),
    Martinique("MQ", "MTQ", 474, "FR", "fr"),
    Mauritania("MR", "MRT", 478, null, "ar"),
    Mauritius(480, "MU", "MUS"),
    Mayotte("YT", "MYT", 175, "FR", "fr"),
    Mexico("MX", "MEX", 484, null, "es"),
    Micronesia("FM", "FSM", 583, null, "en"),
    Moldova("MD", "MDA", 498, null, "ro"),
    Monaco("MC", "MCO", 492, null, "fr"),
    Mongolia("MN", "MNG", 496, null, "mn"),
    Montenegro("ME", "MNE", 499, null, "sr"),
    Montserrat("MS", "MSR", 500, "GB", "en"),
    Morocco("MA", "MAR", 504, null, "ar"),
    Mozambique("MZ", "MOZ", 508, null, "pt"),
    Myanmar("MM", "MMR", 104, null, "my"),
    Namibia("NA", "NAM", 516, null, "en"),
    Nauru("NR", "NRU", 520, null, "na", "en"),
    Nepal("NP", "NPL", 524, null, "ne"),
    Netherlands("NL", "NLD", 528, null, "nl"),
    NewCaledonia("NC", "NCL", 540, "FR", "fr"),
    NewZealand("NZ", "NZL", 554, null, "en"),
    Nicaragua("NI", "NIC", 558, null, "es"),
    Niger("NE", "NER", 562, null, "fr"),
    Nigeria("NG", "NGA", 566, null, "en"),
    Niue("NU", "NIU", 570, "NZ", "en"),
    NorfolkIsland("NF", "NFK", 574, "AU", "en"),
    NorthernMarianaIslands("MP", "MNP", 580, "US", "en", "ch"),
    NorthKorea("KP", "PRK", 408, null, "ko"),
    NorthMacedonia("MK", "MKD", 807, null, "mk"),
    Norway("NO", "NOR", 578, null, "no", "nb", "nn"),
    Oman("OM", "OMN", 512, null, "ar"),
    Pakistan("PK", "PAK", 586, null, "ur", "en"),
    Palau("PW", "PLW", 585, null, "en", "jp"),
    Palestine("PS", "PSE", 275, null, "ar"),
    Panama("PA", "PAN", 591, null, "es"),
    PapuaNewGuinea("PG", "PNG", 598, null, "en", "ho"),
    Paraguay("PY", "PRY", 600, null, "es"),
    Peru("PE", "PER", 604, null, "es"),
    Philippines("PH", "PHL", 608, null, "en"),
    Pitcairn("PN", "PCN", 612, "GB", "en"),
    Poland("PL", "POL", 616, null, "pl"),
    Portugal("PT", "PRT", 620, null, "pt"),
    PuertoRico("PR", "PRI", 630, "US", "es", "en"),
    Qatar("QA", "QAT", 634, null, "ar"),
    Reunion("RE", "REU", 638, "FR", "fr"),
    Romania("RO", "ROU", 642, null, "ro"),
    Russia("RU", "RUS", 643, null, "ru"),
    Rwanda("RW", "RWA", 646, null, "rw", "fr", "en", "sw"),
    SaintBarthelemy("BL", "BLM", 652, "FR", "fr"),
    SaintHelena("SH", "SHN", 654, "GB", "en"),
    SaintKittsAndNevis("KN", "KNA", 659, null, "en"),
    SaintLucia("LC", "LCA", 662, null, "en"),
    SaintMartin("MF", "MAF", 663, "FR", "fr"),
    SaintPierreAndMiquelon("PM", "SPM", 666, "FR", "fr"),
    SaintVincentAndTheGrenadines("VC", "VCT", 670, null, "en"),
    Samoa("WS", "WSM", 882, null, "sm", "en"),
    SanMarino("SM", "SMR", 674, null, "it"),
    SaoTomeAndPrincipe("ST", "STP", 678, null, "pt"),
    SaudiArabia("SA", "SAU", 682, null, "ar"),
    Senegal("SN", "SEN", 686, null, "fr"),
    Serbia("RS", "SRB", 688, null, "sr"),
    Seychelles("SC", "SYC", 690, null, "en", "fr"),
    SierraLeone("SL", "SLE", 694, null, "en"),
    Singapore("SG", "SGP", 702, null, "zh", "en"),
    SintMaarten("SX", "SXM", 534, "NL", "en", "nl"),
    Slovakia("SK", "SVK", 703, null, "sk"),
    Slovenia("SI", "SVN", 705, null, "sl"),
    SolomonIslands("SB", "SLB", 90, null, "en"),
    Somalia("SO", "SOM", 706, null, "so", "ar"),
    SouthAfrica("ZA", "ZAF", 710, null, "en", "af"),
    SouthGeorgiaAndTheSouthSandwichIslands("GS", "SGS", 239, "GB", "en"),
    SouthSudan("SS", "SSD", 728, null, "ar", "en"),
    Spain("ES", "ESP", 724, null, "es"),
    SriLanka("LK", "LKA", 144, null, "si", "ta"),
    Sudan("SD", "SDN", 729, null, "ar", "en"),
    Suriname("SR", "SUR", 740, null, "nl"),
    Svalbard("SJ", "SJM", 744, "NO", "no"),
    Sweden("SE", "SWE", 752, null, "sv"),
    Switzerland("CH", "CHE", 756, null, "de", "fr", "it"),
    SyrianArabRepublic("SY", "SYR", 760, null, "ar"),
    Taiwan("TW", "TWN", 158, null, "zh", "en"),
    Tajikistan("TJ", "TJK", 762, null, "tg", "ru"),
    Tanzania("TZ", "TZA", 834, null, "sw", "en"),
    Thailand("TH", "THA", 764, null, "th"),
    TimorLeste("TL", "TLS", 626, null, "pt"),
    Togo("TG", "TGO", 768, null, "fr"),
    Tokelau("TK", "TKL", 772, "NZ", "en"),
    Tonga("TO", "TON", 776, null, "to", "en"),
    TrinidadAndTobago("TT", "TTO", 780, null, "en"),
    Tunisia("TN", "TUN", 788, null, "ar"),
    Turkey("TR", "TUR", 792, null, "tr"),
    Turkmenistan("TM", "TKM", 795, null, "tk"),
    TurksAndCaicosIslands("TC", "TCA", 796, "GB", "en"),
    Tuvalu("TV", "TUV", 798, null, "en"),
    Uganda("UG", "UGA", 800, null, "en", "sw"),
    Ukraine("UA", "UKR", 804, null, "uk"),
    UnitedArabEmirates("AE", "ARE", 784, null, "ar"),
    UnitedKingdom("GB", "GBR", 826, null, "en"),
    UnitedStatesMinorOutlyingIslands("UM", "UMI", 581, "US", "en"),
    UnitedStatesOfAmerica("US", "USA", 840, null, "en", "es"),
    Uruguay("UY", "URY", 858, null, "es"),
    Uzbekistan("UZ", "UZB", 860, null, "uz"),
    Vanuatu("VU", "VUT", 548, null, "bi", "en", "fr"),
    Venezuela("VE", "VEN", 862, null, "es"),
    Vietnam("VN", "VNM", 704, null, "vi"),
    VirginIslandsGB("VG", "VGB", 92, "GB", "en"),
    VirginIslandsUS("VI", "VIR", 850, "US", "en"),
    WallisAndFutuna("WF", "WLF", 876, "FR", "fr"),
    WesternSahara(732, "EH", "ESH"),
    Yemen("YE", "YEM", 887, null, "ar"),
    Zambia("ZM", "ZMB", 894, null, "en"),
    Zimbabwe("ZW", "ZWE", 716, null, "en"),

    ;

    /**
     * An empty language list becomes a one-element set holding an empty string, so first() in
     * locale() always finds an element instead of throwing NoSuchElementException.
     */
    val language: Set<String> = if (languageList.isEmpty()) {
        setOf("")
    } else {
        // preserve original insertion order from declaration
        linkedSetOf(*languageList)
    }

    // A territory without a parent country counts as independent
    constructor(
        alpha2: String,
        alpha3: String,
        numeric: Int,
        parentAlpha2: String?,
        language: String,
        vararg languageList: String
    ) : this(alpha2, alpha3, numeric, parentAlpha2, parentAlpha2 == null, language, *languageList)

    /**
     * Used by entries that declare no language. The numeric code comes first here, unlike in the
     * other constructors.
     */
    constructor(numeric: Int, alpha2: String, alpha3: String) : this(alpha2, alpha3, numeric, null, true)

    /**
     * Resolved on first access, after every entry exists, through requireByAlpha, which throws
     * IllegalArgumentException if the parent code matches no entry. NONE mode means concurrent
     * first accesses may each run the lookup.
     */
    private val parentCountry by lazy(LazyThreadSafetyMode.NONE) { if (parentAlpha2 == null) null else requireByAlpha(parentAlpha2) }

    /**
     * Returns the owning country for a dependent territory, for example UnitedKingdom for Bermuda,
     * and null for any entry without a parent code.
     */
    val country get() = parentCountry

    /**
     * Enables "fr" in Country.Canada. It is an exact, case-sensitive match against the declared
     * codes, so "FR" is false.
     */
    operator fun contains(language: String): Boolean = language in this.language

    /**
     * Resolves the currency from the default locale() through CurrencyParser. When the parser
     * yields null, it throws IllegalStateException whose message is that locale, for example
     * en_US.
     */
    fun currency(): Currency =
        CurrencyParser.parse(locale(), null) ?: throw IllegalStateException(locale().toString())

    /**
     * Renders this country's name in the viewer's locale, with the first character upper-cased
     * using that locale's rules.
     */
    fun forDisplayCountry(locale: Locale) = locale().getDisplayCountry(locale).capitalize(locale)

    /**
     * Shows the name as read by someone in another country, using that country's default-language
     * locale. For example, Germany.forDisplayCountry(France) uses fr_FR.
     */
    fun forDisplayCountry(country: Country) = forDisplayCountry(country.locale())

    /**
     * Calls currency() first, so it throws in the same cases that currency() does.
     */
    fun forDisplayCurrency(locale: Locale) = currency().getDisplayName(locale).capitalize(locale)

    fun forDisplayCurrency(country: Country) = forDisplayCurrency(country.locale())

    /**
     * The symbol depends on the viewer's locale. The same currency may render as a code in one
     * locale and a sign in another.
     */
    fun forDisplayCurrencySymbol(locale: Locale): String = currency().getSymbol(locale)

    fun forDisplayCurrencySymbol(country: Country) = forDisplayCurrencySymbol(country.locale())

    /**
     * Keys are the declared language codes in declaration order. Each value is that language's
     * name in the viewer's locale, read from a locale pairing the language with this country's
     * alpha2. An entry without languages yields a single key, the empty string.
     */
    fun forDisplayLanguage(locale: Locale): Map<String, String> {
        val map = linkedMapOf<String, String>()
        language.forEach { map[it] = locale(it).getDisplayLanguage(locale).capitalize(locale) }
        return map
    }

    fun forDisplayLanguage(country: Country) = forDisplayLanguage(country.locale())

    /**
     * Keeps only the language subtag of the tag and pairs it with this country. For example,
     * Belgium.language("fr-CA") returns fr_BE.
     */
    fun language(languageTag: String): Locale {
        return locale(Locale.forLanguageTag(languageTag).language)
    }

    @JvmOverloads
    fun locale(language: String? = this.language.first()) = Locale(language ?: "", alpha2)

    /**
     * Returns alpha2, not the constant name, so string templates such as the "!$alpha" error
     * messages show codes like DE. valueOf still expects the name.
     */
    override fun toString() = alpha2

    companion object Countries {

        /**
         * Under PUBLICATION mode, concurrent first readers may each build the map, but only one
         * result is kept. If two entries share a key, associateBy keeps the later one.
         */
        private val alpha2Map: Map<String, Country> by lazy(LazyThreadSafetyMode.PUBLICATION) { entries.associateBy(Country::alpha2) }

        private val alpha3Map: Map<String, Country> by lazy(LazyThreadSafetyMode.PUBLICATION) { entries.associateBy(Country::alpha3) }

        private val numericMap: Map<Int, Country> by lazy(LazyThreadSafetyMode.PUBLICATION) { entries.associateBy(Country::numeric) }

        /**
         * Maps each parent to a list that starts with the parent and continues with its dependents
         * in declaration order. For example, NewZealand maps to [NewZealand, CookIslands, Niue,
         * Tokelau]. Countries without dependents are not keys.
         */
        private val territoryGroups: Map<Country, List<Country>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
            HashMap<Country, MutableList<Country>>().apply {
                Country.entries.forEach { country ->
                    country.country?.also {
                        // getOrPut seeds a new list with the parent itself before the dependent is
                        // appended, so the parent always comes first.
                        getOrPut(it) { mutableListOf(it) } += country
                    }
                }
            }
        }

        /**
         * Keyed by the normalized language code. Lookups check and then put without atomicity, so
         * racing callers may compute the same list twice, which is harmless because the result is
         * identical.
         */
        private val languageTagCache = ConcurrentHashMap<String, List<String>>()

        /**
         * Empty results are cached too, so a currency no entry uses is not rescanned.
         */
        private val currencyCache = ConcurrentHashMap<Currency, List<Country>>()

        @JvmStatic
        fun defaultCountry(): Country? = findByAny(Locale.getDefault(), null)

        @JvmStatic
        fun defaultCountry(default: Any): Country =
            findByAny(Locale.getDefault(), null) ?: of(default, UnsupportedValue(default))

        @JvmStatic
        fun get(i: Int) = findByNumeric(i)

        @JvmStatic
        fun get(alpha: String) = findByAlpha(alpha)

        @JvmStatic
        fun get(input: Any?, default: Billable?) = findByAny(input, default)

        @JvmStatic
        fun get(input: Any?, default: Country?): Country? =
            findByAny(input, Billable { default })

        /**
         * Unlike get(Int), this throws, with a message such as "!999".
         */
        @JvmStatic
        fun of(i: Int) = findByNumeric(i) ?: throw IllegalArgumentException("!$i")

        @JvmStatic
        fun of(alpha: String) = requireByAlpha(alpha)

        @JvmStatic
        fun of(input: Any?) = requireByAny(input, UnsupportedValue(input))

        @JvmStatic
        fun of(input: Any?, default: Country): Country =
            requireByAny(input, Billable { default })

        @JvmStatic
        fun of(input: Any?, default: Billable): Country =
            requireByAny(input, default)

        @JvmStatic
        fun of(currency: Currency): List<Country> = currencyCache[currency]
            ?: entries.filter { it.currency() == currency }.also { currencyCache[currency] = it }

        @JvmStatic
        fun countries(code: Any): List<Country> {
            val country = of(code)
            return territoryGroups[country.country ?: (country)] ?: listOf(country)
        }

        @JvmStatic
        fun languageTags(language: String): List<String> {
            // Normalizes the input through Locale so that the cache key and the membership checks
            // use the same form of the code.
            val locale = Locale(language)
            val code = locale.language
            return languageTagCache[code] ?: mutableListOf<String>().apply {
                entries.forEach { country ->
                    if (code in country) add(country.locale(code).toLanguageTag())
                }
                // The bare tag is appended only when at least one country matched, which keeps
                // unmatched languages as an empty list.
                if (isNotEmpty()) add(locale.toLanguageTag())
            }.also { languageTagCache[code] = it }
        }

        /**
         * The order of checks matters. A Country is returned as is. A CharSequence of digits is
         * read as a numeric code, one of up to three characters as an alpha code, and anything
         * longer as a constant name. A Number is truncated by toInt. A Locale recurses on its
         * country part. Every other type, including null, falls through to the default.
         */
        fun findByAny(input: Any?, default: Billable?): Country? {
            val country = when (input) {
                is Country -> input
                is CharSequence -> {
                    if (CoreUtils.isDigitsOnly(input)) {
                        try {
                            // Digit strings too large for Int throw NumberFormatException here,
                            // which is turned into a failed lookup rather than propagated.
                            findByNumeric(input.toString().toInt())
                        } catch (e: NumberFormatException) {
                            null
                        }
                    } else if (input.length <= 3) {
                        // findByAlpha itself rejects lengths below 2, so one-character input finds
                        // nothing.
                        findByAlpha(input.toString())
                    } else {
                        try {
                            // valueOf matches the exact, case-sensitive constant name, such as
                            // "UnitedKingdom". Any exception becomes a failed lookup.
                            valueOf(input.toString())
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
                is Number -> findByNumeric(input.toInt())
                is Locale -> findByAny(input.country, default)
                else -> null
            }
            // The default is consulted only when every branch above produced null.
            return country ?: default?.source
        }

        fun findByAlpha(alpha: String): Country? {
            // Upper-casing with Locale.US keeps the result the same regardless of the default
            // locale, avoiding Turkish dotted and dotless i mappings. The alpha-2 map is tried
            // first, then the alpha-3 map.
            return if (alpha.length in 2..3)
                alpha2Map[alpha.uppercase(Locale.US)] ?: alpha3Map[alpha.uppercase(Locale.US)]
            else null
        }

        /**
         * The map lookup runs before the range filter, and a negative number or one above 999
         * yields null. For example, -4 returns null.
         */
        fun findByNumeric(numeric: Int): Country? = numericMap[numeric].takeIf { numeric in 0..999 }

        /**
         * This throws only when both the lookup and the fallback's source are null, and the
         * message embeds the input's string form.
         */
        fun requireByAny(alpha: Any?, default: Billable): Country =
            findByAny(alpha, default) ?: throw IllegalArgumentException("!$alpha")

        /**
         * Also backs the lazy parent lookup, so an entry naming an unknown parent code fails here
         * the first time its country property is read.
         */
        fun requireByAlpha(alpha: String): Country =
            findByAlpha(alpha) ?: throw IllegalArgumentException("!$alpha")

    }

}
