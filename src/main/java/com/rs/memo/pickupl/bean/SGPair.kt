package com.rs.memo.pickupl.bean

typealias SGPair<A, B> = Pair<A, B>
