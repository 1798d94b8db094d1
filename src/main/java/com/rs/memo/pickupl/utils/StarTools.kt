/*
 * Builds a fixed table of twelve zodiac entries held by one shared object, for other code to read
 * by position. Each entry is a StarBean carrying an icon resource id, a Chinese sign name, its
 * date span in two text forms, four float values and a Chinese text passage. The object's
 * initializer fills the list when the object is first touched, so readers see all twelve entries
 * unless something else has changed or replaced the list since.
 */
package com.rs.memo.pickupl.utils

import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.ui.constellation.StarBean

/**
 * A Kotlin object, so one instance is shared across the whole process, and its init block runs
 * once on first access.
 */
object StarTools {
    /**
     * Declared as var and exposed as a MutableList, so any caller can add, remove or reorder
     * entries, or swap in a new list. Every reader sees that change, because all of them share
     * this one instance.
     */
    var list: MutableList<StarBean> = ArrayList()

    // The first argument of each entry is the icon's compiled resource id.
    init {
        // Each add call inserts at an index equal to the list's current size, so each one acts as
        // an append. The list starts empty and takes index 0, then index 1 at size 1, and so on up
        // to 11. An index larger than the current size would throw IndexOutOfBoundsException and
        // make the object fail to initialize. Across all entries the four floats range from 2f to
        // 4.5f, in half steps.
        list.add(0,
            StarBean(
                R.mipmap.star_aquarius,
                "水瓶座",
                "1月20日~2月18日",
                "1/20~2/18",
                3f,
                3f,
                2.5f,
                3f,
                "综合运势：整体运势平平，以理性思维为主的一天。" +
                        "你会在行动之前进行全面的思考，尽可能规避一些低级的错误，" +
                        "能够相对平顺地落实计划。生活方面有时间可以多出门走走，有利于启发新鲜的灵感，不要一直埋头玩手机。"
            )
        )
        list.add(
            1,
            StarBean(
                R.mipmap.star_pisces,
                "双鱼座",
                "2月19日~3月20日",
                "2/19~3/20",
                3f,
                4f,
                4f,
                4f,
                "综合运势：峰回路转的运势，能够迎来进步的机会。身边有贵人的照顾，能够在沟通交流中积累宝贵的经验，" +
                        "而且也会得到对方的指点与提醒。生活方面社交运旺盛，得到朋友们的照顾，能够融入热闹的气氛中。"
            )
        )
        // Positions follow the calendar, starting from the January 20 sign. So index 2 holds the
        // span 3/21~4/19, and each next index starts the day after the previous entry ends.
        list.add(
            2,
            StarBean(
                R.mipmap.star_aries,
                "白羊座",
                "3月21日~4月19日",
                "3/21~4/19",
                4f,
                4f,
                4f,
                4f,
                "综合运势：运势超棒，相对得心应手的节奏。与高手打交道的机会比较多，能够促成交流学习的机会，" +
                        "从中获得灵感启发，做事方式也有所进步。生活方面特别灵活，应付八卦和三姑六婆时能胡说八道挡回去，" +
                        "能说会道的一天。"
            )
        )
        list.add(
            3,
            StarBean(
                R.mipmap.star_taurus,
                "金牛座",
                "4月20日~5月20日",
                "4/20~5/20",
                3f,
                3f,
                4.5f,
                4f,
                "综合运势：精神状态最佳，就像打了鸡血般能量满满，拥抱着“诗与远方”的一天。" +
                        "你有足够的底气继续前行，对于未来的规划越来越清晰坚定不移地坚持着。生活方面拥有浪漫的情结，" +
                        "可以享受小资情调，会是你所追求的生活方式。"
            )
        )
        list.add(
            4,
            StarBean(
                R.mipmap.star_gemini,
                "双子座",
                "5月21日~6月21日",
                "5/21~6/21",
                3f,
                3f,
                4f,
                3f,
                "综合运势：中规中矩的运势，相对平平淡淡的一天。" +
                        "正处于成长的阶段，为人处事上都有学习的机会，建议培养沉着的性子，做事不要太冲动。" +
                        "生活方面人际关系比较复杂，建议不要开口就得罪人，尽量多说好话。"
            )
        )
        list.add(
            5,
            StarBean(
                R.mipmap.star_cancer,
                "巨蟹座",
                "6月22日~7月22日",
                "6/22~7/22",
                3f,
                3f,
                4f,
                3f,
                "综合运势：整体运势尚可，能够以个人行动为主。" +
                        "相比起运气，或许实力会更可靠，建议少说废话多行动，机会需要多用心留意，也可以自己创造。" +
                        "生活方面对融入集体的新人，或是融入新团体都容易有敌意，防备心较强。"
            )
        )
        list.add(
            6,
            StarBean(
                R.mipmap.star_leo,
                "狮子座",
                "7月23日~8月22日",
                "7/23~8/22",
                3f,
                3f,
                4f,
                2f,
                "综合运势：整体运势还不赖，能够拥有自有安排的时间。" +
                        "忙完要忙的事情之后，你能够开启弹性计划，进行一些自主的行动，做好部署与铺垫。" +
                        "生活方面特别有上进心，会主动开启学习晋升的计划，高效利用网络资源。"
            )
        )
        // This entry and the next one carry the same four float values, 3f, 2f, 2.5f and 2f. Only
        // their icon, name, dates and text differ.
        list.add(
            7,
            StarBean(
                R.mipmap.star_virgo,
                "处女座",
                "8月23日~9月22日",
                "8/23~9/22",
                3f,
                2f,
                2.5f,
                2f,
                "综合运势：低迷严峻的运势，会有投机取巧的心理，总想要偷懒走捷径。" +
                        "别人评价和想法会容易对你造成干扰，乃至有迎合的念头，确实委屈而不讨好。" +
                        "生活方面建议多花点心思打扮，从心态进行改变，增加信心，运气也会转好。"
            )
        )
        list.add(
            8,
            StarBean(
                R.mipmap.star_libra,
                "天秤座",
                "9月23日~10月23日",
                "9/23~10/23",
                3f,
                2f,
                2.5f,
                2f,
                "综合运势：整体运势不理想，广而撒网的效果更是可想而知。" +
                        "收获甚微，或许很多时候都在投入努力，但是想要赢得预想的效果还差较大的距离。" +
                        "生活方面相对佛系，会是走一步看一步的状态，能够随遇而安。"
            )
        )
        // The resource ids do not rise with list position: this entry's id is lower than those of
        // the entries before it.
        list.add(
            9,
            StarBean(
                R.mipmap.star_scorpio,
                "天蝎座",
                "10月24日~11月22日",
                "10/24~11/22",
                3f,
                3f,
                4f,
                3f,
                "综合运势：运势平平，稳稳地守在自己的舒服圈中，拒绝着改变。" +
                        "消极看待变化，所以会保持排斥的态度，乃至会固执地守在原地，圈地为牢。" +
                        "生活方面建议多出门走走，接触新鲜的事物，容易带来全新的灵感。"
            )
        )
        // The index sits on the same line as the constructor here, but it still equals the current
        // size, which is 10.
        list.add(
            10, StarBean(
                R.mipmap.star_sagittarius,
                "射手座",
                "11月23日~12月21日",
                "11/23~12/21",
                3f,
                2f,
                2f,
                2f,
                "综合运势：运势低迷，心态脆弱不堪，特别容易崩塌。" +
                        "口不对心的一天，容易表现出傲娇的一面，导致人际关系也稍显严峻。" +
                        "生活方面想要的很多，总盯着自己没有的东西，乃至于幸福感大打折扣。"
            )
        )
        // The last entry's span wraps from December into January. Within one calendar year its
        // start, 12/22, comes after its end, 1/19, unlike the other eleven entries.
        list.add(
            11,
            StarBean(
                R.mipmap.star_capricorn,
                "摩羯座",
                "12月22日~1月19日",
                "12/22~1/19",
                3f,
                3f,
                2.5f,
                2f,
                "综合运势：运势不容乐观，或会处处碰壁。" +
                        "基于缺少了精神上的支柱，所以很容易就出现摆烂的心态，宗世再燃起斗志的时候泼自己冷水。" +
                        "生活方面消极懈怠的心态占了上方，想事情容易钻牛角尖，导致情绪闷闷不乐。"
            )
        )
    }

}
