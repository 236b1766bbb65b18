package contact

/** A phone number to call or text. */
class PhoneContact
