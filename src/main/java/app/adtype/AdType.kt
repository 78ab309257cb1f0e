package app.adtype

/** What an ad slot shows: a banner of a size (app.ads2) or a slot's own config (adslot). */
abstract class AdType
