package unnamed;

/**
 * Value slot of ListNode; it has no members.
 */
class Value {
}
