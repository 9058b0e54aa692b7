/* Stand-in for the game's native library "game" (the cocos2d-x engine and the game's C++ code),
 * which is not part of this source. Empty: it only lets System.loadLibrary("game") succeed. */
