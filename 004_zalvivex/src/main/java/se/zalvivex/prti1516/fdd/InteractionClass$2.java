package se.zalvivex.prti1516.fdd;

/**
 * Has no members. It serves only as the marker parameter type for InteractionClass$1.
 */
class InteractionClass$2 {
}
