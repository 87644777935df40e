package adapters

/** Marks the screen that a [SearchAdapter] hands its picked category to (the search screen). */
interface SearchCallback
