package com.renvetia.dto;

/**
 * One news item as the read-more page shows it.
 */
public class NewsDTO {

    private String _text;

    public NewsDTO(String text) {
        this._text = text;
    }

    public String get_text() {
        return _text;
    }
}
