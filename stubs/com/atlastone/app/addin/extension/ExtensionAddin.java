// Stand-in for the Atlastone game engine's extension addin (the engine is outside this project):
// registrable, with nothing of its own.
package com.atlastone.app.addin.extension;

import com.atlastone.app.addin.Addin;

public class ExtensionAddin extends Addin {
}
