package contact

/** An address to email. */
class EmailAddress
