package actionsheet

/** The options of a bottom action sheet. */
class ActionSheetOptions
