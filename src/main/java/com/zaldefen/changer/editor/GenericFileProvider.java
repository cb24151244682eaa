package com.zaldefen.changer.editor;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour comes from FileProvider.
 */
public class GenericFileProvider extends FileProvider {
}
