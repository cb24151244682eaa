package com.zaldefen.changer.editor;

import com.zaldefen.changer.provider.BaseFileProvider;

/**
 * Declares no members; all behaviour comes from BaseFileProvider.
 */
public class GenericFileProvider extends BaseFileProvider {
}
