<?xml version="1.0" encoding="UTF-8"?>
<!--
  Product (docType 2), one product. Source XML:
  <product>
    <code>W-100</code>
    <name>Widget</name>
    <description>A small widget.</description>
    <price>9.50</price>
    <stock>120</stock>
  </product>
  Params are cm strings. FopPrinter splices productHeader.xsl and productFooter.xsl into the
  masters and the three named templates; the footers cite the block "last-page".
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:param name="widthParam" select="'21.0'"/>
  <xsl:param name="heightParam" select="'29.7'"/>
  <xsl:param name="marginTopParam" select="'0.8'"/>
  <xsl:param name="marginBottomParam" select="'0.8'"/>
  <xsl:param name="marginLeftParam" select="'0.8'"/>
  <xsl:param name="marginRightParam" select="'0.8'"/>
  <xsl:param name="orientationParam" select="'0'"/>
  <xsl:param name="page-count" select="'#'"/>

  <xsl:template match="/">
    <fo:root font-family="Arial, sans-serif" font-size="10pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="first" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:simple-page-master master-name="rest" page-width="{$widthParam}cm" page-height="{$heightParam}cm" margin-top="{$marginTopParam}cm" margin-bottom="{$marginBottomParam}cm" margin-left="{$marginLeftParam}cm" margin-right="{$marginRightParam}cm">
          <fo:region-body margin-top="2cm" margin-bottom="1.5cm"></fo:region-body>
        </fo:simple-page-master>
        <fo:page-sequence-master master-name="document">
          <fo:single-page-master-reference master-reference="first"/>
          <fo:repeatable-page-master-reference master-reference="rest"/>
        </fo:page-sequence-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="document">
        <xsl:call-template name="region-before-template"/>
        <xsl:call-template name="region-after-template"/>
        <xsl:call-template name="region-after-small-template"/>
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-weight="bold"><xsl:value-of select="product/name"/></fo:block>
          <fo:block space-before="0.3cm"><xsl:value-of select="product/description"/></fo:block>
          <fo:block space-before="0.3cm">Price: <xsl:value-of select="product/price"/></fo:block>
          <fo:block>Stock: <xsl:value-of select="product/stock"/></fo:block>
          <fo:block id="last-page"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template name="region-before-template"></xsl:template>
  <xsl:template name="region-after-template"></xsl:template>
  <xsl:template name="region-after-small-template"></xsl:template>
</xsl:stylesheet>
