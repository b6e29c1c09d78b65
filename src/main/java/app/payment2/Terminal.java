package app.payment2;

import id.PrivilegeHolder;

/**
 * Joins PaymentInfo and PrivilegeHolder into one terminal type without adding members.
 */
public interface Terminal extends PaymentInfo, PrivilegeHolder {
}
