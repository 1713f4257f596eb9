package com.welrolix.nanoengine

/**
 * Held by the conversation engine for the statements of its conversation; the engine calls no
 * member of it.
 */
class StatementTokenizer
