<fo:region-before region-name="header" extent="1.5cm"></fo:region-before>
<fo:static-content flow-name="header">
  <fo:block font-size="14pt" font-weight="bold">Invoice <xsl:value-of select="invoice/number"/> - <xsl:value-of select="invoice/date"/></fo:block>
</fo:static-content>
